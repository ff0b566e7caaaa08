package com.garlario.flash.obfuscated;

import android.view.View;

import com.garlario.flashai.ui.activity.VipCenterActivity;

/** Clicks of the VIP center; kind 4 is its back button, which goes back as the back key does. */
public final class ActionClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ActionClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 4) {
            ((VipCenterActivity) target).onBackPressed();
        }
    }
}
