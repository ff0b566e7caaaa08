/*
 * Before each draw pass, this code renders the part of a decor view that lies under a
 * RealtimeBlurView into a downscaled bitmap on that view, and runs it through a BitmapEffect.
 * onPreDraw first works out a scaled size and an effect radius. It reallocates the view's two
 * bitmaps and canvas when the size changes, and calls applyEffect when the dirty flag is set or
 * the bitmaps are new. Only when that preparation succeeds does it draw the decor view, call
 * mergeBitmaps and possibly invalidate. The listener keeps no state of its own: everything it
 * reads and writes lives on the blur view it was built with.
 */
package com.garlario.flash.obfuscated;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewTreeObserver;

import com.github.mmin18.widget.RealtimeBlurView;

public final class BlurPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final RealtimeBlurView view;

    public BlurPreDrawListener(RealtimeBlurView view) {
        this.view = view;
    }

    @Override
    public final boolean onPreDraw() {
        int[] location = new int[2];
        RealtimeBlurView blurView = this.view;
        // Captured before any reallocation, so the later comparison can tell whether a new bitmap
        // was made during this frame.
        Bitmap previousBlurred = blurView.g;
        View decorView = blurView.m;
        // With no decor view, or when the blur view is not shown, nothing is rendered, but true is
        // still returned so the frame goes ahead.
        if (decorView != null && blurView.isShown()) {
            float blurRadius = blurView.c;
            BitmapEffect bitmapEffect = blurView.d;
            boolean prepared;
            prepare:
            {
                if (blurRadius != 0.0F) {
                    float downsampleFactor = blurView.a;
                    // A radius above 25 is clamped and the excess moves into the downsample
                    // factor, so radius times factor stays equal to the blur radius. For example,
                    // blur radius 200 with factor 4 gives 50, so the factor becomes 8 and the
                    // radius 25.
                    float radius = blurRadius / downsampleFactor;
                    if (radius > 25.0F) {
                        downsampleFactor = downsampleFactor * radius / 25.0F;
                        radius = 25.0F;
                    }
                    int width = blurView.getWidth();
                    int height = blurView.getHeight();
                    // The cast truncates, and Math.max keeps each side at least 1 because
                    // createBitmap rejects zero sizes. A 1080-wide view at factor 8 gives 135.
                    int scaledWidth = Math.max(1, (int) (width / downsampleFactor));
                    int scaledHeight = Math.max(1, (int) (height / downsampleFactor));
                    boolean dirty = blurView.e;
                    // Reallocation happens when the canvas or the second bitmap is missing, or
                    // when the bitmap size no longer matches the scaled size.
                    if (blurView.h == null || blurView.g == null || blurView.g.getWidth() != scaledWidth || blurView.g.getHeight() != scaledHeight) {
                        blurView.b();
                        boolean allocated = false;
                        // The catch also takes OutOfMemoryError from createBitmap, which leaves
                        // allocated false.
                        try {
                            Bitmap.Config config = Bitmap.Config.ARGB_8888;
                            blurView.f = Bitmap.createBitmap(scaledWidth, scaledHeight, config);
                            if (blurView.f != null) {
                                blurView.h = new Canvas(blurView.f);
                                blurView.g = Bitmap.createBitmap(scaledWidth, scaledHeight, config);
                                allocated = blurView.g != null;
                            }
                        } catch (Throwable ignored) {
                            // allocation failure is handled by releasing below
                        }
                        // After a failed allocation, a() is called and the block exits with
                        // prepared false, so this frame draws nothing.
                        if (!allocated) {
                            blurView.a();
                            prepared = false;
                            break prepare;
                        }
                        // Freshly created bitmaps force the effect to run, whatever the dirty flag
                        // said.
                        dirty = true;
                    }
                    if (dirty) {
                        // A false result leaves the dirty flag set, so the next frame tries again.
                        if (!bitmapEffect.applyEffect(blurView.getContext(), blurView.f, radius)) {
                            prepared = false;
                        } else {
                            blurView.e = false;
                            prepared = true;
                        }
                    } else {
                        prepared = true;
                    }
                } else {
                    // A zero blur radius calls a() and skips drawing.
                    blurView.a();
                    prepared = false;
                }
            }
            if (prepared) {
                boolean blurredChanged = blurView.g != previousBlurred;
                decorView.getLocationOnScreen(location);
                // The offset is the blur view's screen position minus the decor view's. A decor
                // view at (0, 0) and a blur view at (100, 300) give (100, 300).
                int offsetX = -location[0];
                int offsetY = -location[1];
                blurView.getLocationOnScreen(location);
                offsetX += location[0];
                offsetY += location[1];
                // Masking with 0xffffff clears the alpha byte, so the fill is fully transparent
                // with the RGB of blurView.b.
                blurView.f.eraseColor(blurView.b & 0xffffff);
                int saveCount = blurView.h.save();
                // The flag and the static counter are raised only around the decor draw, and every
                // exit path below lowers them again.
                blurView.i = true;
                RealtimeBlurView.p++;
                try {
                    Canvas canvas = blurView.h;
                    float scaleX = (1.0F * blurView.f.getWidth()) / blurView.getWidth();
                    float scaleY = (1.0F * blurView.f.getHeight()) / blurView.getHeight();
                    // Scaling before translating means the translation is in full-size pixels, so
                    // the decor point under the blur view's top-left corner lands at the bitmap
                    // origin.
                    canvas.scale(scaleX, scaleY);
                    blurView.h.translate((float) (-offsetX), (float) (-offsetY));
                    if (decorView.getBackground() != null) {
                        decorView.getBackground().draw(blurView.h);
                    }
                    decorView.draw(blurView.h);
                    blurView.i = false;
                    --RealtimeBlurView.p;
                } catch (PlayerStateException stopped) {
                    blurView.i = false;
                    --RealtimeBlurView.p;
                } catch (Throwable error) {
                    blurView.i = false;
                    --RealtimeBlurView.p;
                    blurView.h.restoreToCount(saveCount);
                    throw error;
                }
                blurView.h.restoreToCount(saveCount);
                bitmapEffect.mergeBitmaps(blurView.f, blurView.g);
                // Invalidates only when a new bitmap was allocated this frame or when blurView.n
                // is set.
                if (blurredChanged || blurView.n) {
                    blurView.invalidate();
                }
            }
        }
        // Always true, so the pending draw is never cancelled.
        return true;
    }
}
