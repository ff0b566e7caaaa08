/*
 * Stand-in for RealtimeBlurView (com.github.mmin18:realtimeblurview, served by no reachable
 * registry): a view that draws a blurred copy of the window behind it with an overlay colour.
 * Built around the library's pieces already in the project: BlurPreDrawListener renders and blurs
 * the window before each draw, RenderScriptBlurrer blurs through android.renderscript.
 */
package com.github.mmin18.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.garlario.flash.obfuscated.BitmapEffect;
import com.garlario.flash.obfuscated.BlurPreDrawListener;
import com.garlario.flash.obfuscated.RenderScriptBlurrer;
import com.garlario.flash.obfuscated.PlayerStateException;

public class RealtimeBlurView extends View {
    /** Views of every blur view that are drawing the window into their bitmap right now. */
    public static int p;
    /** Downsample factor. */
    public float a = 4f;
    /** Overlay colour. */
    public int b = Color.parseColor("#AAFFFFFF");
    /** Blur radius in pixels. */
    public float c;
    /** The blur. */
    public BitmapEffect d;
    /** Whether the blur must run again. */
    public boolean e = true;
    /** The downsampled window, and its blurred copy. */
    public Bitmap f;
    public Bitmap g;
    public Canvas h;
    /** Whether this view is drawing the window into f. */
    public boolean i;
    /** The view whose content is blurred. */
    public View m;
    /** Whether m belongs to another window than this view. */
    public boolean n;
    private final BlurPreDrawListener preDrawListener = new BlurPreDrawListener(this);
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect src = new Rect();
    private final Rect dst = new Rect();

    public RealtimeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        c = 10 * context.getResources().getDisplayMetrics().density;
        d = pickEffect(context);
    }

    /** The platform blur when it works on this machine, else none (only the overlay colour is drawn). */
    private static BitmapEffect pickEffect(Context context) {
        RenderScriptBlurrer effect = new RenderScriptBlurrer();
        try {
            Bitmap probe = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
            if (effect.applyEffect(context, probe, 4f)) {
                effect.mergeBitmaps(probe, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
                effect.release();
                return effect;
            }
        } catch (Throwable unavailable) {
            try {
                effect.release();
            } catch (Throwable ignored) {
            }
        }
        return new BitmapEffect() {
            @Override
            public void mergeBitmaps(Bitmap bitmap, Bitmap bitmap2) {
            }

            @Override
            public boolean applyEffect(Context context, Bitmap input, float radius) {
                return false;
            }

            @Override
            public void release() {
            }
        };
    }

    public void setBlurRadius(float radius) {
        if (c != radius) {
            c = radius;
            e = true;
            invalidate();
        }
    }

    public void setDownsampleFactor(float factor) {
        if (factor <= 0) {
            throw new IllegalArgumentException("Downsample factor must be greater than 0.");
        }
        if (a != factor) {
            a = factor;
            e = true;
            b();
            invalidate();
        }
    }

    public void setOverlayColor(int color) {
        if (b != color) {
            b = color;
            invalidate();
        }
    }

    /** Frees the bitmaps and the blur. */
    public void a() {
        b();
        d.release();
    }

    /** Frees the bitmaps. */
    public void b() {
        if (f != null) {
            f.recycle();
            f = null;
        }
        if (g != null) {
            g.recycle();
            g = null;
        }
        h = null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        m = getRootView();
        m.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        n = m.getRootView() != getRootView();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (m != null) {
            m.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        }
        a();
        super.onDetachedFromWindow();
    }

    @Override
    public void draw(Canvas canvas) {
        if (i) {
            // Drawing the window into its own bitmap: this view is left out.
            throw new PlayerStateException();
        }
        if (p > 0) {
            return;
        }
        super.draw(canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (g != null) {
            src.set(0, 0, g.getWidth(), g.getHeight());
            dst.set(0, 0, getWidth(), getHeight());
            canvas.drawBitmap(g, src, dst, paint);
        }
        canvas.drawColor(b);
    }
}
