package com.garlario.flash.obfuscated;

/**
 * One frame of an animated zoom of a PhotoViewAttacher: the scale moves from the start to the
 * target over the attacher's zoom duration, around the focal point, and reposts itself until done.
 */
public final class ParentTouchRunnable implements Runnable {
    public final PhotoViewAttacher attacher;
    public final float zoomStart;
    public final float zoomEnd;
    public final float focalX;
    public final float focalY;
    public final long startTime = System.currentTimeMillis();

    public ParentTouchRunnable(PhotoViewAttacher attacher, float zoomStart, float zoomEnd, float focalX, float focalY) {
        this.attacher = attacher;
        this.zoomStart = zoomStart;
        this.zoomEnd = zoomEnd;
        this.focalX = focalX;
        this.focalY = focalY;
    }

    @Override
    public final void run() {
        float t = Math.min(1.0f, (System.currentTimeMillis() - this.startTime) / (float) this.attacher.zoomDuration);
        t = this.attacher.interpolator.getInterpolation(t);
        float scale = this.zoomStart + t * (this.zoomEnd - this.zoomStart);
        this.attacher.scaleListener.onScale(scale / this.attacher.getScale(), this.focalX, this.focalY);
        if (t < 1.0f) {
            this.attacher.imageView.postOnAnimation(this);
        }
    }
}
