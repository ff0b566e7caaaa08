/*
 * Deferred UI step for the VIP center screen. Kind 0 moves the banner to the activity's level tag,
 * and any other kind selects the activity's level in the discount view.
 */
package com.garlario.flash.obfuscated;

import com.garlario.flashai.ui.activity.VipCenterActivity;

public final class VipCenterRunnable implements Runnable {
    public final int kind;
    public final VipCenterActivity activity;

    public VipCenterRunnable(VipCenterActivity vipCenterActivity, int i) {
        this.kind = i;
        this.activity = vipCenterActivity;
    }

    @Override
    public final void run() {
        // The activity fields are read when run() executes, so it uses the level values current at
        // that moment, not those at construction.
        VipCenterActivity vipCenterActivity = this.activity;
        switch (this.kind) {
            case 0:
                vipCenterActivity.bannerView.switchToLevel(vipCenterActivity.levelTag);
                return;
            default:
                vipCenterActivity.discountView.setSelectedLevel(vipCenterActivity.level);
                return;
        }
    }
}
