/*
 * Shows and hides a toast-style view by adding it straight to a window manager rather than through
 * Toast. Mode 0 builds the window params from the presenter's wrapper, adds the view, posts the
 * delayed removal task, registers the activity watcher and sets visible. Any other mode removes
 * the view, unregisters the watcher and clears visible. Both modes take the window manager from
 * the watcher's activity when one is set and from the application context otherwise, and they
 * share state through the presenter.
 */
package com.garlario.flash.obfuscated;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.ViewManager;
import android.view.WindowManager;
import android.widget.Toast;

public final class PopupWindowTask implements Runnable {
    public final int mode;
    public final ToastPresenter host;

    public PopupWindowTask(ToastPresenter host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0 -> {
                // Add the toast view to the window and schedule its removal
                ToastPresenter presenter = host;
                ActivityWatcher watcher = presenter.toast;
                // It stays null when the activity is set but destroyed, since the application is
                // tried only when no activity is set, and also when neither is set; nothing is
                // then shown and visible is untouched.
                ViewManager windowManager = null;
                Activity activity = watcher.activity;
                if (activity != null) {
                    if (!activity.isDestroyed()) {
                        windowManager = watcher.activity.getWindowManager();
                    }
                } else {
                    Context appContext = watcher.application;
                    if (appContext != null) {
                        windowManager = (WindowManager) appContext.getSystemService("window");
                    }
                }
                if (windowManager != null) {
                    WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                    // The flags keep the toast from ever taking focus or touches.
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    params.width = WindowManager.LayoutParams.WRAP_CONTENT;
                    params.format = PixelFormat.TRANSLUCENT;
                    // FLAG_KEEP_SCREEN_ON also keeps the display awake while the view is attached.
                    params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    params.packageName = presenter.packageName;
                    ToastWrapper wrapper = presenter.callbacks;
                    // Gravity, offsets and margins come from the wrapper; x and y shift the view
                    // from the edge that gravity picks, and the margins are fractions of the
                    // screen size.
                    params.gravity = wrapper.gravity;
                    params.x = wrapper.gravityX;
                    params.y = wrapper.gravityY;
                    params.verticalMargin = wrapper.marginY;
                    params.horizontalMargin = wrapper.marginX;
                    // The platform toast animation makes the view appear and leave like a system
                    // toast.
                    params.windowAnimations = android.R.style.Animation_Toast;
                    // The overlay type is set only when scheduled. Otherwise the default window
                    // type is kept.
                    if (presenter.scheduled) {
                        // From API 26, apps must use TYPE_APPLICATION_OVERLAY for windows over
                        // other apps; older versions use TYPE_SYSTEM_ALERT, and both need the
                        // overlay permission.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                        } else {
                            params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
                        }
                    }
                    try {
                        // When the token is invalid or the view is already added, addView throws,
                        // and the catch below skips the removal task, the watcher and the visible
                        // flag.
                        windowManager.addView(wrapper.view, params);
                        // The removal task is posted after 3500 ms for LENGTH_LONG and after
                        // 2000 ms otherwise.
                        ToastPresenter.mainHandler.postDelayed(new DispatchRunnable(this, 13), wrapper.duration == Toast.LENGTH_LONG ? 3500 : 2000);
                        ActivityWatcher watcher2 = presenter.toast;
                        watcher2.listener = presenter;
                        Activity activity2 = watcher2.activity;
                        if (activity2 != null) {
                            // From API 29, the watcher registers on the activity itself and hears
                            // only its events; older versions register on the application, which
                            // reports every activity.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                activity2.registerActivityLifecycleCallbacks(watcher2);
                            } else {
                                activity2.getApplication().registerActivityLifecycleCallbacks(watcher2);
                            }
                        }
                        // visible is set only after addView succeeded.
                        presenter.visible = true;
                        ToastPresenter.announceToast(presenter, wrapper.view);
                    } catch (IllegalStateException | WindowManager.BadTokenException e) {
                        e.printStackTrace();
                    }
                }
            }
            default -> {
                // Remove the toast view from the window
                ToastPresenter presenter = host;
                try {
                    try {
                        ActivityWatcher current = presenter.toast;
                        WindowManager windowManager = null;
                        Activity activity = current.activity;
                        if (activity != null) {
                            if (!activity.isDestroyed()) {
                                windowManager = current.activity.getWindowManager();
                            }
                        } else {
                            Context appContext = current.application;
                            if (appContext != null) {
                                windowManager = (WindowManager) appContext.getSystemService("window");
                            }
                        }
                        // The break leaves the switch, but the finally block still unregisters the
                        // watcher and clears visible.
                        if (windowManager == null) {
                            break;
                        }
                        // removeViewImmediate detaches the view before returning; a view that is
                        // not attached, for example one already removed, throws
                        // IllegalArgumentException, which is caught.
                        windowManager.removeViewImmediate(presenter.callbacks.view);
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                } finally {
                    presenter.toast.unregister();
                    presenter.visible = false;
                }
            }
        }
    }
}
