/*
 * Runs one step of a share dialog's image download, chosen by an action code. Code 0 shows a
 * failure toast and dismisses the dialog. Any other code loads the dialog's imageUrl as a bitmap
 * through Glide and passes the result to the UI thread.
 */
package com.garlario.flash.obfuscated;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.bumptech.glide.Glide;

/**
 * 下载图片Runnable
 */
public final class DownloadImageRunnable implements Runnable {
    public final int action;
    public final ShareDialogFragment dialog;

    public DownloadImageRunnable(ShareDialogFragment shareDialogFragment, int action) {
        this.action = action;
        this.dialog = shareDialogFragment;
    }

    @Override
    public final void run() {
        int action = this.action;
        ShareDialogFragment shareDialogFragment = this.dialog;
        switch (action) {
            case 0:
                Toast.makeText(shareDialogFragment.requireContext(), "下载图片失败", Toast.LENGTH_SHORT).show();
                shareDialogFragment.dismiss();
                return;
            default:
                try {
                    // submit().get() blocks until Glide finishes, which Glide does not allow on
                    // the main thread, so this branch must run on a background thread. Each
                    // outcome is handed back through runOnUiThread.
                    Bitmap bitmap = Glide.with(shareDialogFragment.requireContext())
                            .asBitmap()
                            .load(shareDialogFragment.imageUrl)
                            .submit()
                            .get();
                    if (bitmap != null) {
                        bitmap.getWidth();
                        bitmap.getHeight();
                        shareDialogFragment.requireActivity().runOnUiThread(new SaveImageTask(shareDialogFragment, bitmap));
                    } else {
                        // A null bitmap reuses this class with code 0 to show the failure toast
                        // and dismiss.
                        shareDialogFragment.requireActivity().runOnUiThread(new DownloadImageRunnable(shareDialogFragment, 0));
                    }
                } catch (Exception e) {
                    e.getMessage();
                    // Any exception, including a failed load, goes to DispatchTask2 code 24
                    // together with the exception.
                    shareDialogFragment.requireActivity().runOnUiThread(new DispatchTask2(24, shareDialogFragment, e));
                }
        }
    }
}
