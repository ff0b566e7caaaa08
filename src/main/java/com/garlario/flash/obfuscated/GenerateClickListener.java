/*
 * Handles the home screen's entry buttons, with one instance per button and the int given at
 * construction choosing the branch. Modes 1, 2 and any other value need a non-repeated click and a
 * logged-in user. They then register a generate listener on the shared callback manager singleton
 * and open the video-generation activity with their own title and flags. Mode 0 hides the VIP
 * tips, stops the countdown and records the close.
 */
package com.garlario.flash.obfuscated;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.garlario.flashai.callback.Image2VideoCallbackManager;
import com.garlario.flashai.ui.activity.Image2VideoActivity;
import com.garlario.flashai.ui.fragment.HomeFragment;
import com.garlario.flashai.utils.LoginStatusCheckUtil;
import com.garlario.flashai.utils.OnClickUtil;

public final class GenerateClickListener implements View.OnClickListener {
    public final HomeFragment fragment;
    // 0: close the VIP tips, 1: AI drawing, 2: image to video, otherwise: text to video
    public final int mode;

    public GenerateClickListener(HomeFragment homeFragment, int n) {
        this.mode = n;
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        int n = this.mode;
        HomeFragment homeFragment = this.fragment;
        // The default label is written first but only catches values other than 0, 1 and 2. Case 0
        // has no body, and each generating branch returns, so only mode 0 reaches the code after
        // the switch.
        switch (n) {
            default: {
                // The login check only runs when the click passes the repeat check. If either
                // check fails, no listener is set and no activity starts.
                if (!OnClickUtil.isNormalClick(view.getId()) || !LoginStatusCheckUtil.isLogin(homeFragment.requireActivity())) return;
                Image2VideoCallbackManager.getInstance().setOnGenerateListener(new MediaExtractorDispatcher(6));
                Intent intent = Image2VideoActivity.buildIntent(homeFragment.requireContext(), "\u6587\u751f\u89c6\u9891", false, false, true, true);
                homeFragment.startActivity(intent);
                return;
            }
            
            case 2: {
                if (!OnClickUtil.isNormalClick(view.getId()) || !LoginStatusCheckUtil.isLogin(homeFragment.requireActivity())) return;
                Image2VideoCallbackManager.getInstance().setOnGenerateListener(new MediaExtractorDispatcher(8));
                Intent intent = Image2VideoActivity.buildIntent(homeFragment.requireContext(), "\u56fe\u751f\u89c6\u9891", true, false, true, false);
                homeFragment.startActivity(intent);
                return;
            }
            
            case 1: {
                if (!OnClickUtil.isNormalClick(view.getId()) || !LoginStatusCheckUtil.isLogin(homeFragment.requireActivity())) return;
                Image2VideoCallbackManager.getInstance().setOnGenerateListener(new MediaExtractorDispatcher(7));
                Intent intent = Image2VideoActivity.buildIntent(homeFragment.requireContext(), "AI\u7ed8\u56fe", false, true, false, true);
                homeFragment.startActivity(intent);
                return;
            }
            
            case 0: 
        }
        // countdownHolder can be null, hence the check.
        homeFragment.vipTipsView.setVisibility(View.GONE);
        VipPermissionHelper holder = homeFragment.countdownHolder;
        if (holder != null) {
            holder.cancelTimer();
        }
        // The flag and the wall-clock close time are saved together in one asynchronous apply. Any
        // exception, such as requireContext on a detached fragment, is swallowed, so the tips stay
        // hidden on screen but the close is not stored.
        try {
            SharedPreferences prefs = homeFragment.requireContext().getSharedPreferences("vip_prefs", Context.MODE_PRIVATE);
            prefs.edit().putBoolean("vip_tips_closed", true).putLong("vip_tips_closed_time", System.currentTimeMillis()).apply();
            return;
        }
        catch (Exception exception) {}
    }
}
