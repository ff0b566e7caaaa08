/*
 * Drives a play view's mFraction from a ValueAnimator and redraws the view on each frame.
 */
package com.garlario.flash.obfuscated;

import android.animation.ValueAnimator;

import moe.codeest.enviews.ENPlayView;

public final class PlayViewAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;

    public PlayViewAnimationListener(ENPlayView playView, int n) {
        mode = n;
        this.playView = playView;
    }

    public final ENPlayView playView;

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator it) {
        switch (mode) {
            case 0:
                // Mode 0 runs the fraction backwards, so an animated 0.25 becomes 0.75; other
                // modes follow the animator directly.
                playView.mFraction = 1.0f - it.getAnimatedFraction();
                break;
            default:
                playView.mFraction = it.getAnimatedFraction();
                break;
        }
        // invalidate makes the view redraw with the new fraction.
        playView.invalidate();
    }
}
