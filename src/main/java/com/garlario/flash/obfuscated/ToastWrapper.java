/*
 * Toast-like ToastController that records gravity, offsets, duration and margins in its fields and
 * leaves display to a ToastPresenter. Kind 0 is built from an Activity with scheduled false, and
 * kind 1 from the application with scheduled true. Each constructor wires an ActivityWatcher
 * holding its host into the presenter. Text can be set only after setView has found a message
 * TextView inside the given view. The kind switches in setText, setView, show and cancel run
 * identical code for both kinds.
 */
package com.garlario.flash.obfuscated;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.garlario.flashai.FlashDreamApplication;

public final class ToastWrapper implements ToastController {
    public final ToastPresenter toast;
    public int duration;
    public float marginX, marginY;
    public int gravity, gravityX, gravityY;
    public TextView textView;
    public View view;
    public final int kind;

    public ToastWrapper(Activity act) {
        this.kind = 0;

        var toast = new ToastPresenter(act, this);
        toast.scheduled = false;
        ActivityWatcher host = new ActivityWatcher();
        host.activity = act;
        toast.toast = host;

        this.toast = toast;
    }

    public ToastWrapper(FlashDreamApplication act) {
        this.kind = 1;

        var toast = new ToastPresenter(act, this);
        toast.scheduled = true;
        ActivityWatcher host = new ActivityWatcher();
        host.application = act;
        toast.toast = host;

        this.toast = toast;
    }

    @Override
    public void setText(CharSequence s) {
        // Does nothing until setView has stored a TextView found by
        // CommonUtils.findMessageTextView, or after setView(null) has cleared it.
        TextView label = this.textView;

        switch (this.kind) {
            case 0:
                if (label == null) return;
                label.setText(s);
                return;
            default:
                if (label == null) return;
                label.setText(s);
                return;
        }
    }

    @Override
    public void setView(View view) {
        // The view is stored even when null; a null view also clears textView, so later setText
        // calls do nothing.
        this.view = view;

        switch (this.kind) {
            case 0:
                if (view == null) {
                    this.textView = null;
                } else {
                    this.textView = CommonUtils.findMessageTextView(view);
                }
                return;
            default:
                if (view == null) {
                    this.textView = null;
                } else {
                    this.textView = CommonUtils.findMessageTextView(view);
                }
                return;
        }
    }

    @Override
    public void setGravity(int i, int xOffset, int yOffset) {
        this.gravity = i;
        this.gravityX = xOffset;
        this.gravityY = yOffset;
    }

    @Override
    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public void setMargin(float marginX, float marginY) {
        this.marginX = marginX;
        this.marginY = marginY;
    }

    @Override
    public void show() {
        switch (this.kind) {
            case 0:
                ToastPresenter activityPresenter = this.toast;
                // A presenter already marked visible is left alone. On the main thread the
                // presenter's hideRunnable task runs at once. From any other thread, a pending
                // post of that same task is removed before it is posted again, so several
                // background calls made before the main thread gets to it leave only one queued
                // run.
                if (!activityPresenter.visible) {
                    if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
                        PopupWindowTask popupWindowTask = activityPresenter.hideRunnable;
                        popupWindowTask.run();
                    } else {
                        android.os.Handler handler = ToastPresenter.mainHandler;
                        PopupWindowTask popupWindowTask2 = activityPresenter.hideRunnable;
                        handler.removeCallbacks(popupWindowTask2);
                        PopupWindowTask popupWindowTask3 = activityPresenter.hideRunnable;
                        handler.post(popupWindowTask3);
                    }
                }
                return;
            default:
                ToastPresenter appPresenter = this.toast;
                if (!appPresenter.visible) {
                    if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
                        PopupWindowTask popupWindowTask4 = appPresenter.hideRunnable;
                        popupWindowTask4.run();
                    } else {
                        android.os.Handler handler = ToastPresenter.mainHandler;
                        PopupWindowTask popupWindowTask5 = appPresenter.hideRunnable;
                        handler.removeCallbacks(popupWindowTask5);
                        PopupWindowTask popupWindowTask6 = appPresenter.hideRunnable;
                        handler.post(popupWindowTask6);
                    }
                }
        }
    }

    @Override
    public void cancel() {
        switch (kind) {
            case 0:
                toast.postToastUpdate();
                break;
            default:
                // 调用 postToastUpdate()
                toast.postToastUpdate();
        }
    }
}
