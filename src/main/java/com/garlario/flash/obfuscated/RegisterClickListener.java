/*
 * Click handler for a registration screen, chosen by type. Type 1 reads and trims six inputs and
 * checks them in a fixed order. On the first failure it shows a toast, focuses that field and
 * stops. If every check passes, it turns on loading and sends the data to the auth manager with a
 * RegisterCallback. Every other type goes back in the hosting activity.
 */
package com.garlario.flash.obfuscated;

import android.util.Patterns;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.garlario.flashai.utils.AgreementUtils;

public final class RegisterClickListener implements View.OnClickListener {
   public final int type;
   public final RegisterFragment fragment;

   public RegisterClickListener(RegisterFragment fragment, int type) {
      this.type = type;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      switch (type) {
         case 0: {
            Fragment fragment = this.fragment;
            // getActivity is null once the fragment is detached, so the back press is skipped
            // then.
            if (fragment.getActivity() != null) {
               fragment.getActivity().onBackPressed();
            }
            return;
         }
         case 1: {
            RegisterFragment fragment = this.fragment;
            String phone = fragment.phoneInput.getText().toString().trim();
            String username = fragment.usernameInput.getText().toString().trim();
            String email = fragment.emailInput.getText().toString().trim();
            // Trimming drops outer spaces before the checks: " abcde " (7 characters) becomes
            // "abcde" (5) and fails the six-character minimum.
            String password = fragment.passwordInput.getText().toString().trim();
            String confirmPassword = fragment.confirmPasswordInput.getText().toString().trim();
            // The invite code is read from nicknameInput; it and the phone are never checked here
            // and are passed on as typed, even when empty.
            String inviteCode = fragment.nicknameInput.getText().toString().trim();
            // When the agreement is not accepted, no field is checked and no request is sent.
            if (AgreementUtils.isAgreementChecked(fragment.getView(), fragment.requireContext())) {
               if (username.isEmpty()) {
                  ToastUtil.show("\u8bf7\u8f93\u5165\u7528\u6237\u540d");
                  fragment.usernameInput.requestFocus();
               } else if (email.isEmpty()) {
                  ToastUtil.show("\u8bf7\u8f93\u5165\u90ae\u7bb1");
                  fragment.emailInput.requestFocus();
               } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                  ToastUtil.show("\u8bf7\u8f93\u5165\u6709\u6548\u7684\u90ae\u7bb1\u5730\u5740");
                  fragment.emailInput.requestFocus();
               } else if (password.isEmpty()) {
                  ToastUtil.show("\u8bf7\u8f93\u5165\u5bc6\u7801");
                  fragment.passwordInput.requestFocus();
               } else if (password.length() < 6) {
                  ToastUtil.show("\u5bc6\u7801\u957f\u5ea6\u4e0d\u80fd\u5c11\u4e8e6\u4e2a\u5b57\u7b26");
                  fragment.passwordInput.requestFocus();
               } else if (confirmPassword.isEmpty()) {
                  ToastUtil.show("\u8bf7\u786e\u8ba4\u5bc6\u7801");
                  fragment.confirmPasswordInput.requestFocus();
               } else if (!password.equals(confirmPassword)) {
                  ToastUtil.show("\u4e24\u6b21\u8f93\u5165\u7684\u5bc6\u7801\u4e0d\u4e00\u81f4");
                  fragment.confirmPasswordInput.requestFocus();
               } else {
                  // Loading is switched on before the request; the callback receives the username
                  // and password along with the fragment.
                  fragment.setLoading(true);
                  fragment.authManager.register(username, email, password, phone, inviteCode,
                          new RegisterCallback(fragment, username, password));
               }
            }
            return;
         }
         default: {
            Fragment fragment = this.fragment;
            if (fragment.getActivity() != null) {
               fragment.getActivity().onBackPressed();
            }
            return;
         }
      }
   }
}
