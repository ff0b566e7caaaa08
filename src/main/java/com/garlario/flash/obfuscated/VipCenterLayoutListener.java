/*
 * Calls VipCenterActivity.updateBottomAreaLayout for its activity on every layout pass of the
 * observed view tree, until the listener is removed from the observer.
 */
package com.garlario.flash.obfuscated;

import android.view.ViewTreeObserver;

import com.garlario.flashai.ui.activity.VipCenterActivity;

public final class VipCenterLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    public final VipCenterActivity activity;

    public VipCenterLayoutListener(final VipCenterActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        VipCenterActivity.updateBottomAreaLayout(this.activity);
    }
}
