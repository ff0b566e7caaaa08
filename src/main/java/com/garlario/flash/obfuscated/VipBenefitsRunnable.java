/*
 * Runnable that calls a VipCenterBenefitsView static helper on the given view when run:
 * readMeasuredSize for type 0 and requestLayoutAndInvalidate for every other type.
 */
package com.garlario.flash.obfuscated;

import com.garlario.flashai.view.vip.VipCenterBenefitsView;

public final class VipBenefitsRunnable implements Runnable {
    public final int type;
    public final VipCenterBenefitsView view;

    public VipBenefitsRunnable(VipCenterBenefitsView view, int n) {
        this.type = n;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                VipCenterBenefitsView.readMeasuredSize(this.view);
                return;
            }
            default: {
                VipCenterBenefitsView.requestLayoutAndInvalidate(this.view);
            }
        }
    }
}
