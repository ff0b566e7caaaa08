/*
 * When the VIP agreement is accepted, posts a DelayedActionRunnable carrying actionCode to the
 * main thread after 200 ms; cancelling does nothing.
 */
package com.garlario.flash.obfuscated;

import android.os.Handler;
import android.os.Looper;

import com.garlario.flashai.ui.activity.VipCenterActivity;
import com.garlario.flashai.view.vip.VipAgreementDialog;

public final class VipAgreementActionListener
    implements VipAgreementDialog.OnDialogActionListener {

  public final VipCenterActivity activity;
  public final int actionCode;

  public VipAgreementActionListener(VipCenterActivity activity, int actionCode) {
    this.activity = activity;
    this.actionCode = actionCode;
  }

  @Override
  public final void onAgree() {
    // The main-looper Handler runs the action on the UI thread, whichever thread calls onAgree.
    new Handler(Looper.getMainLooper())
        .postDelayed(
            new DelayedActionRunnable(this, actionCode, 2),
            200L);
  }

  @Override
  public final void onCancel() {}
}
