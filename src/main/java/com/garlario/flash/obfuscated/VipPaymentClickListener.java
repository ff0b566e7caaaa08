/*
 * Routes a click to one of four static VipCenterPaymentView handlers chosen by kind, passing the
 * payment view and the clicked view.
 */
package com.garlario.flash.obfuscated;

import android.view.View;

import com.garlario.flashai.view.vip.VipCenterPaymentView;

public final class VipPaymentClickListener implements View.OnClickListener {

    public final int kind;
    public final VipCenterPaymentView view;

    public VipPaymentClickListener(VipCenterPaymentView vipCenterPaymentView, int i) {
        this.kind = i;
        this.view = vipCenterPaymentView;
    }

    @Override
    public final void onClick(View view) {
        // 0 handles the purchase button, 1 toggles the agreement from its container, 2 from its
        // prefix, and any other value opens the membership agreement.
        switch (this.kind) {
            case 0:
                VipCenterPaymentView.onPurchaseButtonClicked(this.view, view);
                return;
            case 1:
                VipCenterPaymentView.toggleAgreementOnContainerClick(this.view, view);
                return;
            case 2:
                VipCenterPaymentView.toggleAgreementOnPrefixClick(this.view, view);
                return;
            default:
                VipCenterPaymentView.openMembershipAgreement(this.view, view);
                return;
        }
    }
}
