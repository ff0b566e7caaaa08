/*
 * Animates a fling on a PhotoViewAttacher. Each frame reads the OverScroller's new position,
 * shifts the attacher's suppMatrix by the movement since the previous frame, and reposts itself on
 * the image view until the scroller finishes.
 */
package com.garlario.flash.obfuscated;

import android.content.Context;
import android.widget.OverScroller;

public final class FlingRunnable implements Runnable {
    public int lastX;
    public int lastY;
    public final PhotoViewAttacher host;
    public final OverScroller scroller;

    public FlingRunnable(PhotoViewAttacher photoViewAttacher, Context context) {
        this.host = photoViewAttacher;
        this.scroller = new OverScroller(context);
    }

    @Override // java.lang.Runnable
    public final void run() {
        OverScroller overScroller = this.scroller;
        if (overScroller.isFinished() || !overScroller.computeScrollOffset()) {
            return;
        }
        int currX = overScroller.getCurrX();
        int currY = overScroller.getCurrY();
        // The matrix moves opposite to the scroller: going from lastX 100 to currX 80 translates
        // by +20.
        int i = this.lastX - currX;
        int i2 = this.lastY - currY;
        PhotoViewAttacher photoViewAttacher = this.host;
        photoViewAttacher.suppMatrix.postTranslate(i, i2);
        photoViewAttacher.applyMatrix();
        this.lastX = currX;
        this.lastY = currY;
        photoViewAttacher.imageView.postOnAnimation(this);
    }
}
