package com.garlario.flash.obfuscated;

import android.view.View;

import com.garlario.flashai.ui.activity.VipCenterActivity;

/**
 * Click listener of the member center; the kind picks the behaviour.
 * 4: the title bar's back button goes back as the back key does (the exit dialog may hold it).
 */
public final class ActionClickListener implements View.OnClickListener {
    public final VipCenterActivity activity;
    public final int kind;

    public ActionClickListener(VipCenterActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (this.kind == 4) {
            this.activity.onBackPressed();
        }
    }
}
