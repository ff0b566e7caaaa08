package com.garlario.flash.obfuscated;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.garlario.flashai.FlashDreamApplication;
import com.garlario.flashai.ui.activity.AuthActivity;

/**
 * Holder of statics called across the app. The app's part: the application and toast settings that
 * FlashDreamApplication installs (viewProvider: gravity from getLayoutId, vertical offset from
 * getMarginBottom), and the toasts shown with them from any thread.
 */
public final class ToastUtil {
    public static FlashDreamApplication application;
    public static AppContextHolder contextHolder;
    public static ViewProvider viewProvider;
    /** Android ID read once by MainActivity's launch report. */
    public static String cachedAndroidId;

    public static void show(String message) {
        if (TextUtils.isEmpty(message) || application == null) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> show(message));
            return;
        }
        Toast toast = Toast.makeText(application, message, Toast.LENGTH_SHORT);
        ViewProvider provider = viewProvider;
        if (provider != null) {
            toast.setGravity(provider.getLayoutId() | Gravity.CENTER_HORIZONTAL, 0, provider.getMarginBottom());
        }
        toast.show();
    }

    public static void showToast(String message) {
        show(message);
    }

    public static void showMessage(String message) {
        show(message);
    }

    /** Told by the login screen how a login that LoginStatusCheckUtil asked for ended. */
    public static LoginCallback3 loginCallback;
    /** Whether the login that LoginStatusCheckUtil asked for has come through. */
    public static boolean pendingLoginDone;

    public static void setPendingLogin(android.app.Activity activity, boolean done) {
        pendingLoginDone = done;
    }

    /** The app's login screen (phone login) over the current activity. */
    public static void showLoginDialog(FragmentActivity activity) {
        Intent intent = new Intent(activity, AuthActivity.class);
        intent.putExtra("navigationTarget", "phone_login");
        activity.startActivity(intent);
    }
}
