/*
 * Checks the stored login flag before a guarded action and, when the user is not logged in, starts
 * a login flow: isLogin shows a login dialog with a callback, while isLoginA opens AuthActivity.
 * Both call setPendingLogin(context, false) first and return the flag as read again at the end,
 * not the result of the first check.
 */
package com.garlario.flashai.utils;

import android.app.Activity;
import android.content.Intent;

import java.lang.ref.WeakReference;

import androidx.fragment.app.FragmentActivity;

import com.garlario.flash.obfuscated.ToastUtil;
import com.garlario.flash.obfuscated.LoginCallback3;
import com.garlario.flashai.ui.activity.AuthActivity;
import com.garlario.flashai.util.preferences.UserPreferences;

/**
 * 公共的登录状态检测工具类
 */
public class LoginStatusCheckUtil {
    public static boolean isLogin(FragmentActivity context){
        UserPreferences userPreferences = new UserPreferences(context);
        if (!userPreferences.isLoggedIn()){
            ToastUtil.setPendingLogin(context, false);
            // This assigns a static callback and replaces any earlier one. The callback keeps
            // only a weak reference to context.
            final WeakReference<FragmentActivity> contextRef = new WeakReference<>(context);
            ToastUtil.loginCallback = new LoginCallback3() {
                @Override
                public void onLoginDialogClosed() {

                }

                // Sets pending login back to true only if the Activity is still alive;
                // onLoginDialogClosed does nothing.
                public void onLoginSuccess() {
                    FragmentActivity activity = contextRef.get();
                    if (activity != null) {
                        ToastUtil.setPendingLogin(activity, true);
                    }
                }
            };
            ToastUtil.showLoginDialog(context);
        }
        return userPreferences.isLoggedIn();
    }
    public static boolean isLoginA(Activity context){
        UserPreferences userPreferences = new UserPreferences(context);
        if (!userPreferences.isLoggedIn()){
            ToastUtil.setPendingLogin(context, false);
            Intent intent = new Intent(context, AuthActivity.class);
            // startActivity only queues the launch, so the login screen has not run yet when the
            // flag is read again below.
            intent.putExtra("navigationTarget","phone_login");
            context.startActivity(intent);
        }
        return userPreferences.isLoggedIn();
    }
}
