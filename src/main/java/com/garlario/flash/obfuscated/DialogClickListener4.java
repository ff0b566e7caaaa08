/*
 * Handles clicks on a ShareDialogFragment's buttons, one listener per button, with kind choosing
 * the action: close, two shareToWeChat variants, save the thumbnail to the device's image store,
 * copy the share link, or open ComplaintActivity. Each action reads the dialog's public fields
 * (thumbnail, imageUrl, shareTitle, shareDesc, shareUrl) when the click happens, so these must be
 * filled before the user taps. Some branches dismiss the dialog. Others leave it open so the user
 * can retry or wait for a download.
 */
package com.garlario.flash.obfuscated;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.garlario.flashai.ui.activity.ComplaintActivity;

public final class DialogClickListener4 implements View.OnClickListener {
    /**
     * Selects the action in onClick: 0 closes, 1 and 2 share, 3 saves, 4 copies the link, and any
     * other value opens the complaint screen.
     */
    public final int kind;
    public final ShareDialogFragment dialog;

    public DialogClickListener4(ShareDialogFragment shareDialogFragment, int i) {
        this.kind = i;
        this.dialog = shareDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ShareDialogFragment shareDialogFragment = this.dialog;
        switch (this.kind) {
            case 0:
                shareDialogFragment.dismiss();
                return;
            case 1:
                // Kind 1 passes false and kind 2 passes true; what the flag selects is decided
                // inside shareToWeChat.
                shareDialogFragment.shareToWeChat(false);
                return;
            case 2:
                shareDialogFragment.shareToWeChat(true);
                return;
            case 3:
                Bitmap bitmap = shareDialogFragment.thumbnail;
                // With no thumbnail, the image can only come from imageUrl. If that is null or
                // empty, a toast reports that there is nothing to save, and the dialog stays open.
                if (bitmap == null) {
                    String str = shareDialogFragment.imageUrl;
                    if (str == null || str.isEmpty()) {
                        Toast.makeText(shareDialogFragment.requireContext(), "没有可保存的图片", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        Toast.makeText(shareDialogFragment.requireContext(), "正在下载图片...", Toast.LENGTH_SHORT).show();
                        // Downloads on a new background thread so the click handler returns at
                        // once; this branch neither saves the image nor dismisses the dialog
                        // itself.
                        new Thread(new DownloadImageRunnable(shareDialogFragment, 1)).start();
                        return;
                    }
                }
                try {
                    bitmap.getWidth();
                    shareDialogFragment.thumbnail.getHeight();
                    ContentResolver contentResolver = shareDialogFragment.requireContext().getContentResolver();
                    Bitmap bitmap2 = shareDialogFragment.thumbnail;
                    String str2 = shareDialogFragment.shareTitle;
                    // Falls back to a fixed title when shareTitle is null, while shareDesc is
                    // passed as it is, even when null.
                    if (str2 == null) {
                        str2 = "FlashDream分享";
                    }
                    // MediaStore.Images.Media.insertImage returns the new image's URI string, or
                    // null when the insert fails, so null selects the failure toast.
                    if (MediaStore.Images.Media.insertImage(contentResolver, bitmap2, str2, shareDialogFragment.shareDesc) != null) {
                        Toast.makeText(shareDialogFragment.requireContext(), "已保存到相册", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(shareDialogFragment.requireContext(), "保存失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.getMessage();
                    // Any exception thrown while reading the bitmap or writing to the store is
                    // shown in a toast with its message instead of crashing the click.
                    Toast.makeText(shareDialogFragment.requireContext(), "保存失败: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                // Reached after both success and failure, so once a thumbnail exists the dialog
                // always closes after a save attempt.
                shareDialogFragment.dismiss();
                return;
            case 4:
                String str3 = shareDialogFragment.shareUrl;
                // Puts shareUrl on the system clipboard as plain text and closes the dialog; a
                // null or empty link gets a toast instead and keeps the dialog open.
                if (str3 != null && !str3.isEmpty()) {
                    ((ClipboardManager) shareDialogFragment.requireContext().getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("分享链接", shareDialogFragment.shareUrl));
                    Toast.makeText(shareDialogFragment.requireContext(), "链接已复制", Toast.LENGTH_SHORT).show();
                    shareDialogFragment.dismiss();
                    return;
                }
                Toast.makeText(shareDialogFragment.requireContext(), "没有可复制的链接", Toast.LENGTH_SHORT).show();
                return;
            default:
                shareDialogFragment.getClass();
                // Any kind outside 0 to 4 lands here, opening ComplaintActivity from the dialog's
                // context before the dialog closes.
                shareDialogFragment.startActivity(new Intent(shareDialogFragment.requireContext(), ComplaintActivity.class));
                shareDialogFragment.dismiss();
                return;
        }
    }
}
