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

import java.util.Collections;
import java.util.List;

/**
 * Holder of statics called across the app. The app's part: the application and toast settings that
 * FlashDreamApplication installs (viewProvider: gravity from getLayoutId, vertical offset from
 * getMarginBottom), and the toasts shown with them from any thread. The library part: small
 * collection and socket helpers of the Kotlin-compiled copies.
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

    /** An immutable list of the one element. */
    public static List listOf(Object element) {
        return Collections.singletonList(element);
    }

    /** The index of the last element, -1 for an empty list. */
    public static int getLastIndex(List list) {
        return list.size() - 1;
    }

    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    /** Whether the error is the one some Android versions raise from Socket.getsockname on a closed socket. */
    public static boolean isIgnorableAssertionError(AssertionError error) {
        return error.getCause() != null && error.getMessage() != null && error.getMessage().contains("getsockname failed");
    }

    /** Starts intent through launcher for a result with requestCode. */
    public static void startForResult(ActivityLauncher launcher, Intent intent, int requestCode) {
        launcher.startForResult(intent, requestCode);
    }

    /** Starts intent from the launcher's context, with no result asked for. */
    public static void start(OaidProvider launcher, Intent intent) {
        launcher.startActivitySafely(intent);
    }

    /** A sink that buffers writes to sink. */
    public static BufferedDataSink buffer(DataSink sink) {
        return new BufferedDataSink(sink);
    }

    /** The intercepted form of continuation (e.g. one that dispatches), the continuation itself when it has none. */
    public static Continuation intercepted(Continuation continuation) {
        return continuation instanceof InterceptingContinuation ? ((InterceptingContinuation) continuation).intercepted() : continuation;
    }

    /** Resumes continuation with result. */
    public static void resumeCancellableWith(Object result, Continuation continuation) {
        continuation.resumeWith(result);
    }

    /** A new run of the suspend lambda block for receiver, not started, that resumes completion at its end. */
    public static Continuation createContinuation(Object receiver, Continuation completion, SourceBase block) {
        return block.create(receiver, completion);
    }
}
