/*
 * Click listener bound to a HomeFragment that opens the VIP center in one of two ways, chosen by
 * mode.
 */
package com.garlario.flash.obfuscated;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.garlario.flashai.ui.activity.VipCenterActivity;
import com.garlario.flashai.ui.fragment.HomeFragment;
import com.garlario.flashai.utils.LoginStatusCheckUtil;
import com.garlario.flashai.utils.OnClickUtil;

public final class FragmentClickListener implements View.OnClickListener {
    public final int mode;
    public final HomeFragment fragment;

    public FragmentClickListener(HomeFragment ownerFragment, int i) {
        this.mode = i;
        this.fragment = ownerFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // Mode 0 acts only if OnClickUtil accepts the click for this view id and
                // LoginStatusCheckUtil reports a login. In that case it starts VipCenterActivity
                // from the fragment's context; otherwise the click does nothing.
                if (OnClickUtil.isNormalClick(view.getId())) {
                    Fragment fragment = this.fragment;
                    if (LoginStatusCheckUtil.isLogin(fragment.requireActivity())) {
                        fragment.startActivity(new Intent(fragment.requireContext(), VipCenterActivity.class));
                        break;
                    }
                }
                break;
            // Any nonzero mode hands the fragment to HomeFragment.openVipCenter, with no checks
            // made here.
            default:
                HomeFragment.openVipCenter(this.fragment);
                break;
        }
    }
}
