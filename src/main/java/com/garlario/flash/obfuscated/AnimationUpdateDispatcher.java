/*
 * Routes one animator's frame updates to a widget chosen by kind, so one listener class serves a
 * time bar, a drawer scrim, a refresh header, a Lottie drawable, a rounded-corner layout and a
 * refresh layout's spinner. Where a library keeps the needed field or listener private, the member
 * helper reads it by reflection on each frame. The target is stored as a Drawable.Callback and
 * cast per kind, so a kind paired with the wrong target fails with ClassCastException on the first
 * update.
 */
package com.garlario.flash.obfuscated;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;

import androidx.drawerlayout.widget.DrawerLayout;

import com.airbnb.lottie.LottieDrawable;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.material.internal.ClippableRoundedCornerLayout;
import com.google.android.material.motion.MaterialMainContainerBackHelper;
import com.google.android.material.navigation.DrawerLayoutUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.garlario.flashai.view.refresh.FlashLottieRefreshHeader;

public final class AnimationUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {
    public final Drawable.Callback target;
    public final int kind;

    public AnimationUpdateDispatcher(Drawable.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Kinds 0 to 4 are explicit; any other kind is handled as the refresh layout case.
        switch (this.kind) {
            case 0:
                // The time bar's scrubber scale follows the animator and its seek bounds redraw.
                DefaultTimeBar timeBar = (DefaultTimeBar) this.target;
                try {
                    java.lang.reflect.Field scale = DefaultTimeBar.class.getDeclaredField("scrubberScale");
                    scale.setAccessible(true);
                    // The animated value must be a Float; the unboxing cast throws for any other
                    // type.
                    scale.setFloat(timeBar, (float) valueAnimator.getAnimatedValue());
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                // Only the seek bounds rectangle is invalidated, not the whole view.
                timeBar.invalidate((android.graphics.Rect) member(DefaultTimeBar.class, "seekBounds", timeBar));
                break;
            case 1:
                // The drawer helper builds the scrim listener again on every frame and the update
                // is forwarded to it.
                DrawerLayoutUtils.getScrimCloseAnimatorUpdateListener((DrawerLayout) this.target).onAnimationUpdate(valueAnimator);
                break;
            case 2:
                FlashLottieRefreshHeader.invokeFrameUpdate((FlashLottieRefreshHeader) this.target, valueAnimator);
                break;
            case 3:
                ((ValueAnimator.AnimatorUpdateListener) member(LottieDrawable.class, "progressUpdateListener", this.target)).onAnimationUpdate(valueAnimator);
                break;
            case 4:
                ((ClippableRoundedCornerLayout) this.target).updateCornerRadius((float) valueAnimator.getAnimatedValue());
                break;
            default:
                ((RefreshKernel) member(SmartRefreshLayout.class, "mKernel", this.target)).moveSpinner((Integer) valueAnimator.getAnimatedValue(), false);
                break;
        }
    }

    /** A library member that no public API reaches, read by reflection. */
    private static Object member(Class<?> owner, String name, Object target) {
        try {
            java.lang.reflect.Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            // A missing field or denied access becomes an IllegalStateException, so the frame
            // update fails instead of being skipped.
            throw new IllegalStateException(e);
        }
    }
}
