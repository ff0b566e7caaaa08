/*
 * Deferred home-screen step chosen by kind. Kind 0 checks a stored flag and then either waits for
 * the VIP guide to be shown or checks the guide at once. Kind 1 and default check the guide, and
 * kind 2 scrolls the container to the bottom.
 */
package com.garlario.flash.obfuscated;

import android.view.View;

import com.garlario.flashai.util.preferences.PreferenceManager;
import com.garlario.flashai.ui.fragment.HomeFragment;

public final class VipGuideRunnable implements Runnable {
    public final int kind;
    public final HomeFragment fragment;

    public VipGuideRunnable(HomeFragment homeFragment, int i) {
        this.kind = i;
        this.fragment = homeFragment;
    }

    @Override
    public final void run() {
        HomeFragment homeFragment = this.fragment;
        switch (this.kind) {
            case 0:
                boolean z = HomeFragment.dataLoaded;
                // A new PreferenceManager over the vip_guide_prefs store is built on each run. The
                // flag defaults to false, so a missing key takes the waiting path.
                if (!new PreferenceManager(homeFragment.requireContext(), "vip_guide_prefs").getBoolean("has_shown_vip_guide", false)) {
                    // Kind 3 has no case, so the deferred runnable reaches default and calls
                    // checkVipGuide once the guide has been shown.
                    homeFragment.whenVipGuideShown(new VipGuideRunnable(homeFragment, 3));
                    return;
                } else {
                    homeFragment.checkVipGuide();
                    return;
                }
            case 1:
                boolean z2 = HomeFragment.dataLoaded;
                homeFragment.checkVipGuide();
                return;
            case 2:
                homeFragment.scrollContainer.fullScroll(View.FOCUS_DOWN);
                return;
            default:
                boolean z3 = HomeFragment.dataLoaded;
                homeFragment.checkVipGuide();
                return;
        }
    }
}
