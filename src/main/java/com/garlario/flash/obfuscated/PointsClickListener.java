package com.garlario.flash.obfuscated;

import android.content.Intent;
import android.view.View;

import com.garlario.flashai.ui.activity.CreationValueActivity;
import com.garlario.flashai.utils.LoginStatusCheckUtil;

/**
 * The points area of the profile card: after the login check it opens the creation value ledger.
 */
public final class PointsClickListener implements View.OnClickListener {
    public final ProfileFragment fragment;
    public final int type;

    public PointsClickListener(ProfileFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        if (LoginStatusCheckUtil.isLogin(this.fragment.requireActivity())) {
            this.fragment.startActivity(new Intent(this.fragment.requireContext(), CreationValueActivity.class));
        }
    }
}
