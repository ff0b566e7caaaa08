/*
 * Handles SubmitFragment's VIP dialog: activation opens VipCenterActivity, and closing either
 * refreshes the data or resets the bottom navigation bar, depending on needsRefresh.
 */
package com.garlario.flash.obfuscated;

import android.content.Intent;
import android.view.View;

import com.garlario.flashai.R;
import com.garlario.flashai.ui.activity.VipCenterActivity;
import com.garlario.flashai.utils.VipUtils;

public final class VipDialogCallbackListener
    implements VipUtils.OnVipDialogListener {

  public final SubmitFragment fragment;

  public VipDialogCallbackListener(SubmitFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onVipActivated() {
    // pendingAction is set before anything else, on both the activation and the close path.
    fragment.pendingAction = true;
    fragment.startActivity(
        new Intent(fragment.requireContext(), VipCenterActivity.class));
  }

  @Override
  public final void onVipDialogClosed() {
    fragment.pendingAction = true;
    // needsRefresh stays true after a refresh and becomes false after the other branch.
    if (fragment.needsRefresh) {
      fragment.refreshData();
      fragment.needsRefresh = true;
    } else {
      if (fragment.getActivity() != null) {
        View bottomNav =
                fragment.getActivity().findViewById(R.id.bottom_navigation);
        if (bottomNav != null) {
          // The translation is reset to 0, and the bar is also hidden with GONE.
          bottomNav.setTranslationY(0);
          bottomNav.setVisibility(View.GONE);
        }
      }
      fragment.needsRefresh = false;
    }
  }
}
