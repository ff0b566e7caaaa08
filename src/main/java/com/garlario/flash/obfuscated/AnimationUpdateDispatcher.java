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
import com.garlario.flashai.view.refresh.FlashLottieRefreshHeader;

/**
 * One update listener shared by several animated views. Kind selects both the target's type and
 * its handler, so target must match kind or the cast throws.
 */
public final class AnimationUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {
    public final Drawable.Callback target;
    public final int kind;

    public AnimationUpdateDispatcher(Drawable.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.kind) {
            case 0:
                DefaultTimeBar.a((DefaultTimeBar) this.target, valueAnimator);
                break;
            case 1:
                DrawerLayoutUtils.a((DrawerLayout) this.target, valueAnimator);
                break;
            case 2:
                FlashLottieRefreshHeader.invokeFrameUpdate((FlashLottieRefreshHeader) this.target, valueAnimator);
                break;
            case 3:
                LottieDrawable.h((LottieDrawable) this.target, valueAnimator);
                break;
            case 4:
                MaterialMainContainerBackHelper.a((ClippableRoundedCornerLayout) this.target, valueAnimator);
                break;
            // Any kind other than 0 to 4 lands here. Target must be a SmartRefreshLayout, and the
            // animator must produce Integer values.
            default:
                ((SmartRefreshLayout) this.target).av.h((Integer) valueAnimator.getAnimatedValue(), false);
                break;
        }
    }
}
