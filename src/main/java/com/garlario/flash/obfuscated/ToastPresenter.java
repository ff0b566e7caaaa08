/*
 * Coordinates showing a toast-like popup on the main thread and announcing it to accessibility
 * services. postToastUpdate cancels a pending hide and runs or reposts the show task on the shared
 * main handler, and announceToast sends a notification-state event that describes the view as a
 * Toast.
 */
package com.garlario.flash.obfuscated;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.Toast;

import java.util.Objects;

public final class ToastPresenter {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final PopupWindowTask hideRunnable = new PopupWindowTask(this, 0);
    public final PopupWindowTask showRunnable = new PopupWindowTask(this, 1);
    public final ToastWrapper callbacks;
    public final String packageName;
    public ActivityWatcher toast;
    public boolean scheduled;
    public boolean visible;

    public ToastPresenter(ContextWrapper context, ToastWrapper callbacks) {
        this.callbacks = callbacks;
        this.packageName = context.getPackageName();
    }

    public static void announceToast(ToastPresenter toastPresenter, View view) {
        AccessibilityEvent event;
        AccessibilityManager accessibilityManager;
        Objects.requireNonNull(toastPresenter);
        Context context = view.getContext();
        AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        // With accessibility off, no event is built or sent.
        if (!manager.isEnabled()) {
            return;
        }
        event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED);
        event.setClassName(Toast.class.getName());
        event.setPackageName(context.getPackageName());
        // The view fills in the event's content before it is sent.
        view.dispatchPopulateAccessibilityEvent(event);
        accessibilityManager = manager;
        accessibilityManager.sendAccessibilityEvent(event);
    }

    public final void postToastUpdate() {
        // Nothing happens unless visible is set.
        if (!this.visible) {
            return;
        }
        // A queued hide is cancelled first so it cannot undo the update.
        mainHandler.removeCallbacks(this.hideRunnable);
        // On the main thread the show task runs at once; from other threads any queued copy is
        // removed before posting, so at most one is pending.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            this.showRunnable.run();
        } else {
            mainHandler.removeCallbacks(this.showRunnable);
            mainHandler.post(this.showRunnable);
        }
    }
}
