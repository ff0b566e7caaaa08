/*
 * Routes a click on the creation value screen by the kind fixed at construction, so each instance
 * serves one kind of view.
 */
package com.garlario.flash.obfuscated;

import android.view.View;
import android.widget.TextView;

import com.garlario.flashai.ui.activity.CreationValueActivity;
import com.garlario.flashai.utils.RechargeUtils;

/**
 * Clicks of the creation value screen: 0 the title-bar rules button, 1 a filter tab, 2 recharge.
 */
public final class ClickListenerAdapter implements View.OnClickListener {
    public final CreationValueActivity activity;
    public final int kind;

    public ClickListenerAdapter(CreationValueActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // If the rules handler is unset, a kind-0 click does nothing.
                if (this.activity.titleBarActionHandler != null) {
                    this.activity.titleBarActionHandler.onClick(view);
                }
                return;
            case 1:
                // Kind 1 must be set only on TextViews; any other view fails this cast.
                this.activity.selectTab((TextView) view);
                return;
            // Every kind other than 0 and 1 lands here, not just 2.
            default:
                // The listener is registered before the dialog opens, so it is in place when a
                // recharge finishes.
                RechargeUtils.setOnRechargeListener(new RechargeCompleteListener(this.activity));
                RechargeUtils.showRechargeDialog(this.activity);
                return;
        }
    }
}
