/*
 * Click handler for the profile screen, chosen by type. Type 0 opens settings when userPreferences
 * reports a login, else prompts login. Types 1 and 2 only prompt login. Type 3 sends an
 * asynchronous request for customer data keyed by the app's package name. The default opens
 * settings. Both 3 and the default first pass a repeat-click filter and a login check.
 */
package com.garlario.flash.obfuscated;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.garlario.flashai.network.api.CommonDataApi;
import com.garlario.flashai.network.base.NetworkManager;
import com.garlario.flashai.ui.activity.SettingsActivity;
import com.garlario.flashai.utils.LoginStatusCheckUtil;
import com.garlario.flashai.utils.OnClickUtil;

public final class SettingsClickListener implements View.OnClickListener {
   public final int type;
   public final ProfileFragment fragment;

   public SettingsClickListener(ProfileFragment fragment, int type) {
      this.type = type;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      switch (type) {
         case 0: {
            ProfileFragment fragment = this.fragment;
            // This path checks login through userPreferences and prompts on failure, unlike the
            // default path, which uses LoginStatusCheckUtil.
            if (fragment.userPreferences.isLoggedIn()) {
               fragment.startActivity(new Intent(fragment.getActivity(), SettingsActivity.class));
            } else {
               fragment.promptLogin();
            }
            return;
         }
         case 1:
            this.fragment.promptLogin();
            return;
         case 2:
            this.fragment.promptLogin();
            return;
         case 3: {
            Fragment fragment = this.fragment;
            // isNormalClick is keyed by view id and runs first, so a rejected click never reaches
            // the login check because of short-circuit evaluation.
            if (OnClickUtil.isNormalClick(view.getId()) && LoginStatusCheckUtil.isLogin(fragment.requireActivity())) {
               // Fall back to a default package name when the application info has none
               String packageName = TextUtils.isEmpty(fragment.requireContext().getApplicationInfo().packageName)
                       ? "com.example.app" : fragment.requireContext().getApplicationInfo().packageName;
               // The request is asynchronous, and WeChatServiceCallback handles the result.
               NetworkManager.getIns().createService(CommonDataApi.class).getCustomerByAppPackName(packageName)
                       .enqueue(new WeChatServiceCallback());
            }
            return;
         }
         default: {
            Fragment fragment = this.fragment;
            if (OnClickUtil.isNormalClick(view.getId()) && LoginStatusCheckUtil.isLogin(fragment.requireActivity())) {
               fragment.startActivity(new Intent(fragment.getActivity(), SettingsActivity.class));
            }
            return;
         }
      }
   }
}
