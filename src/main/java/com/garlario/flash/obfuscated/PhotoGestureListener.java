package com.garlario.flash.obfuscated;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Gesture listener of an image view; kind 0: a PhotoViewAttacher, whose long-click listener gets
 * a long press on the image.
 */
public final class PhotoGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final Object target;
    public final int kind;

    public PhotoGestureListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onLongPress(MotionEvent e) {
        PhotoViewAttacher attacher = (PhotoViewAttacher) this.target;
        if (attacher.longClickListener != null) {
            attacher.longClickListener.onLongClick(attacher.imageView);
        }
    }
}
