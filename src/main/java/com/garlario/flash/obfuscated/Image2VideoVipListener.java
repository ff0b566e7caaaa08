package com.garlario.flash.obfuscated;

import android.content.Intent;

import com.garlario.flashai.ui.activity.Image2VideoActivity;
import com.garlario.flashai.ui.activity.VipCenterActivity;
import com.garlario.flashai.utils.VipUtils;

/**
 * Handles both outcomes of the VIP dialog. Either one sets the activity's initialized flag, and
 * activation also opens VipCenterActivity.
 */
public final class Image2VideoVipListener implements VipUtils.OnVipDialogListener {
    public final Image2VideoActivity activity;

    public Image2VideoVipListener(Image2VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onVipDialogClosed() {
        Image2VideoActivity activity = this.activity;
        activity.initialized = true;
    }

    @Override
    public final void onVipActivated() {
        Image2VideoActivity activity = this.activity;
        activity.initialized = true;
        activity.startActivity(new Intent(activity.getBaseContext(), VipCenterActivity.class));
    }
}
