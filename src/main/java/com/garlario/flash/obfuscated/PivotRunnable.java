/*
 * Runs one of two view adjustments on the item view of the ScaleFadeOutAnimation it was built
 * with. The mode chosen at construction picks the adjustment. Mode 0 places the pivot at the
 * centre or at a corner, chosen by what CommonUtils.decrement returns for spanCount. Every other
 * mode animates scale and alpha back to 1.
 */
package com.garlario.flash.obfuscated;

import android.view.View;
import android.view.animation.OvershootInterpolator;

public final class PivotRunnable implements Runnable {
    public final ScaleFadeOutAnimation holder;
    public final int mode;

    public PivotRunnable(ScaleFadeOutAnimation animation, int mode) {
        this.mode = mode;
        this.holder = animation;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // Pivots are taken from measured sizes, so before the view is measured both sizes
                // are 0 and every choice puts the pivot at (0, 0).
                ViewAnimation baseViewAnimation = this.holder;
                int decrement = CommonUtils.decrement(baseViewAnimation.spanCount);
                View view = baseViewAnimation.itemView;
                // The result 0 gives the centre, 1 top-left, 2 top-right, 3 bottom-left and 4
                // bottom-right. Any other value leaves the pivot unchanged.
                if (decrement != 0) {
                    if (decrement != 1) {
                        if (decrement != 2) {
                            if (decrement != 3) {
                                if (decrement == 4) {
                                    view.setPivotX((float) view.getMeasuredWidth());
                                    view = baseViewAnimation.itemView;
                                    view.setPivotY((float) view.getMeasuredHeight());
                                    return;
                                }
                                return;
                            }
                            view.setPivotX(0.0f);
                            baseViewAnimation.itemView.setPivotY((float) baseViewAnimation.itemView.getMeasuredHeight());
                            return;
                        }
                        view.setPivotX((float) baseViewAnimation.itemView.getMeasuredWidth());
                        baseViewAnimation.itemView.setPivotY(0.0f);
                        return;
                    }
                    view.setPivotX(0.0f);
                    baseViewAnimation.itemView.setPivotY(0.0f);
                    return;
                }
                view.setPivotX(((float) view.getMeasuredWidth()) / 2.0f);
                view = baseViewAnimation.itemView;
                view.setPivotY(((float) view.getMeasuredHeight()) / 2.0f);
                return;
            // Every mode other than 0 lands here. itemType serves as the duration in milliseconds,
            // and the overshoot interpolator lets the values pass 1 briefly before settling.
            default:
                ViewAnimation target = this.holder;
                target.itemView.animate().scaleX(1.0f).scaleY(1.0f).alpha(1.0f).setDuration(target.itemType).setInterpolator(new OvershootInterpolator(1.0f)).start();
                return;
        }
    }
}
