/*
 * Receives a PixelCopy result, passes the bitmap to the callback only on success, and stops the
 * handler thread it was given.
 */
package com.garlario.flash.obfuscated;

import android.graphics.Bitmap;
import android.os.HandlerThread;
import android.view.PixelCopy;

public final class PixelCopyListener implements PixelCopy.OnPixelCopyFinishedListener {

    public final BitmapCallback callback;
    public final Bitmap bitmap;
    public final HandlerThread handlerThread;

    public PixelCopyListener(BitmapCallback bitmapCallback, Bitmap bitmap, HandlerThread handlerThread) {
        this.callback = bitmapCallback;
        this.bitmap = bitmap;
        this.handlerThread = handlerThread;
    }

    public final void onPixelCopyFinished(int i) {
        // 0 is PixelCopy.SUCCESS; on any other result the callback is not called, and the thread
        // is quit in both cases.
        if (i == 0) {
            this.callback.onBitmapReady(this.bitmap);
        }
        this.handlerThread.quitSafely();
    }
}
