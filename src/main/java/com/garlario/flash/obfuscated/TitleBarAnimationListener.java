/*
 * Forwards each animation frame to the title bar view. Type 0 updates its translation from the
 * animator and any other type updates its alpha, so one listener class can drive either property.
 */
package com.garlario.flash.obfuscated;

import android.animation.ValueAnimator;

import com.garlario.flashai.view.HomeScrollHidingTitleBarView;

public final class TitleBarAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final int type;
    public final HomeScrollHidingTitleBarView view;

    public TitleBarAnimationListener(HomeScrollHidingTitleBarView homeScrollHidingTitleBarView, int i) {
        this.type = i;
        this.view = homeScrollHidingTitleBarView;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.type) {
            case 0:
                this.view.updateTranslationFromAnimator(valueAnimator);
                return;
            default:
                this.view.updateAlphaFromAnimator(valueAnimator);
                return;
        }
    }
}
