/*
 * Handles both actions of HomeVipGuideDialog for a HomeFragment. Cancelling and upgrading each
 * store has_shown_vip_guide as true in vip_guide_prefs and then run onDismissAction; upgrading
 * first opens the VIP center.
 */
package com.garlario.flash.obfuscated;

import com.garlario.flashai.ui.fragment.HomeFragment;
import com.garlario.flashai.util.preferences.PreferenceManager;
import com.garlario.flashai.view.vip.HomeVipGuideDialog;

public final class VipGuideListener implements HomeVipGuideDialog.OnDialogActionListener {
    public final HomeFragment fragment;
    public final Runnable onDismissAction;

    public VipGuideListener(HomeFragment homeFragment, Runnable runnable) {
        this.fragment = homeFragment;
        this.onDismissAction = runnable;
    }

    @Override // com.garlario.flashai.view.vip.HomeVipGuideDialog.OnDialogActionListener
    public final void onCancel() {
        // requireContext throws IllegalStateException if the fragment has left its host, and then
        // neither the flag is written nor onDismissAction runs.
        new PreferenceManager(this.fragment.requireContext(), "vip_guide_prefs").putBoolean("has_shown_vip_guide", true);
        this.onDismissAction.run();
    }

    @Override // com.garlario.flashai.view.vip.HomeVipGuideDialog.OnDialogActionListener
    public final void onUpgrade() {
        // The VIP center opens before the flag is written, so if opening throws, the guide stays
        // unmarked as shown.
        HomeFragment.openVipCenter(this.fragment);
        new PreferenceManager(this.fragment.requireContext(), "vip_guide_prefs").putBoolean("has_shown_vip_guide", true);
        this.onDismissAction.run();
    }
}
