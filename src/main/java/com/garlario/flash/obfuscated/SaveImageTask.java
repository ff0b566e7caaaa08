/*
 * Acts on a bitmap for a share dialog fragment in one of two ways, chosen by the constructor. Mode
 * 0 stores the bitmap as the fragment's thumbnail if the fragment is still attached and not being
 * removed. Mode 1 inserts the bitmap into the device gallery through MediaStore, shows a short
 * toast on success or failure, and then dismisses the dialog. The run is a Runnable, so the caller
 * decides which thread it runs on.
 */
package com.garlario.flash.obfuscated;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.Toast;

public final class SaveImageTask implements Runnable {
    // 0: keep the bitmap as the fragment's thumbnail, otherwise save it to the gallery
    public final int mode;

    /**
     * The two-argument form selects mode 1, the gallery save.
     */
    public SaveImageTask(ShareDialogFragment fragment, Bitmap bitmap) {
        this.mode = 1;
        this.fragment = fragment;
        this.bitmap = bitmap;
    }

    public SaveImageTask(ShareDialogFragment fragment, Bitmap bitmap, String prefix) {
        this.mode = 0;
        this.fragment = fragment;
        this.bitmap = bitmap;
    }

    public final ShareDialogFragment fragment;
    public final Bitmap bitmap;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                ShareDialogFragment fragment = this.fragment;
                // A detached or removing fragment is left alone, so a late run does not set state
                // on a fragment that is going away.
                if (!fragment.isDetached() && !fragment.isRemoving()) {
                    Bitmap bitmap = this.bitmap;
                    fragment.thumbnail = bitmap;
                    bitmap.getWidth();
                    bitmap.getHeight();
                    break;
                }
                break;
            default:
                Bitmap result = this.bitmap;
                ShareDialogFragment fragment2 = this.fragment;
                try {
                    // requireContext throws IllegalStateException once the fragment has no
                    // context.
                    Context context = fragment2.requireContext();
                    ContentResolver cr = context.getContentResolver();
                    String title = fragment2.shareTitle;

                    // insertImage returns the new item's URI as a string, or null when the insert
                    // fails. A null share title falls back to a fixed default title.
                    String savedImage = MediaStore.Images.Media.insertImage(cr, result, title != null ? title : "FlashDream分享", fragment2.shareDesc);
                    if (savedImage != null) {
                        Context context3 = fragment2.requireContext();
                        Toast.makeText(context3, "已保存到相册", Toast.LENGTH_SHORT).show();
                    } else {
                        Context context4 = fragment2.requireContext();
                        Toast.makeText(context4, "保存失败", Toast.LENGTH_SHORT).show();
                    }
                    // The dialog is dismissed whether the save worked or not.
                    fragment2.dismiss();
                } catch (Exception e) {
                    // Any failure during the save ends in a failure toast that includes the
                    // exception message.
                    Exception ex = e;

                    ex.getMessage();
                    Context context5 = fragment2.requireContext();
                    Toast.makeText(context5, "保存失败: " + ex.getMessage(), Toast.LENGTH_SHORT).show();
                    fragment2.dismiss();
                }
                break;
        }
    }
}
