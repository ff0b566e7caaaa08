package com.garlario.flash.obfuscated;

import android.content.Intent;

import com.garlario.flashai.ui.activity.TemplateExplorerActivity;
import com.garlario.flashai.ui.activity.VipCenterActivity;
import com.garlario.flashai.utils.VipUtils;

/**
 * Handles both outcomes of the template explorer's VIP dialog. Either one sets the bypass flag, so
 * the next "make the same" tap proceeds; activation also opens VipCenterActivity.
 */
public final class TemplateVipDialogCallback implements VipUtils.OnVipDialogListener {
    public final TemplateExplorerActivity activity;

    public TemplateVipDialogCallback(TemplateExplorerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onVipDialogClosed() {
        activity.vipCheckBypassed = true;
    }

    @Override
    public final void onVipActivated() {
        activity.vipCheckBypassed = true;
        activity.startActivity(new Intent(activity.getBaseContext(), VipCenterActivity.class));
    }
}
