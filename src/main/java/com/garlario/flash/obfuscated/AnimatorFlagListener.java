/*
 * Keeps the owning ViewAnimation's started flag in step with an animator: true once the animation
 * starts and false once it ends, so ScaleAnimator.start ignores calls while a run is in progress.
 */
package com.garlario.flash.obfuscated;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimatorFlagListener extends AnimatorListenerAdapter {
    public final int index;
    public final ViewAnimation owner;

    public AnimatorFlagListener(ViewAnimation owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // The index only picks a branch. Both branches call the adapter and then set the flag, so
        // every index acts the same.
        switch (index) {
            case 0:
                super.onAnimationStart(animation);
                owner.started = true;
                break;
            default:
                super.onAnimationStart(animation);
                owner.started = true;
                break;
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (index) {
            case 0:
                super.onAnimationEnd(animation);
                owner.started = false;
                break;
            default:
                super.onAnimationEnd(animation);
                owner.started = false;
                break;
        }
    }
}
