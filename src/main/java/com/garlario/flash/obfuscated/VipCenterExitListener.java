/*
 * Handles the actions of the VipCenterActivity exit dialog. Cancel calls the activity's
 * callSuperBackPressed, and continue submits an order with the activity's current payType.
 */
package com.garlario.flash.obfuscated;

import com.garlario.flashai.ui.activity.VipCenterActivity;
import com.garlario.flashai.view.vip.VipCenterExitDialog;

public final class VipCenterExitListener implements VipCenterExitDialog.OnDialogActionListener {
    public final VipCenterActivity activity;

    public VipCenterExitListener(VipCenterActivity vipCenterActivity) {
        this.activity = vipCenterActivity;
    }

    @Override
    public final void onCancel() {
        VipCenterActivity.callSuperBackPressed(this.activity);
    }

    @Override
    public final void onContinue() {
        VipCenterActivity vipCenterActivity = this.activity;
        if (vipCenterActivity.paymentView.isCheck()) {
            vipCenterActivity.submitVipOrder(vipCenterActivity.payType);
            return;
        }
        // When the payment view is not checked, the order is submitted first and the checkbox is
        // checked afterwards; both paths submit with the same payType.
        vipCenterActivity.submitVipOrder(vipCenterActivity.payType);
        vipCenterActivity.paymentView.getCheckBox().setChecked(true);
    }
}
