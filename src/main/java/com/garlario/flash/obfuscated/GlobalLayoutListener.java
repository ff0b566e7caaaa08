package com.garlario.flash.obfuscated;

import android.view.View;
import android.view.ViewTreeObserver;

import com.garlario.flashai.ui.activity.CreationDetailActivity;

/**
 * Layout listeners of several screens; kind picks the behaviour, owner is the screen.
 * 0 (CreationDetailActivity, its root view): after the first layout the view counts as ready and
 * the buttons are revealed once the content is ready too; the listener then removes itself.
 */
public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final Object owner;
    public final Object extra;

    public GlobalLayoutListener(int kind, Object owner, Object extra) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public final void onGlobalLayout() {
        if (this.kind == 0) {
            CreationDetailActivity activity = (CreationDetailActivity) this.owner;
            ((View) this.extra).getViewTreeObserver().removeOnGlobalLayoutListener(this);
            activity.isViewReady = true;
            CreationDetailActivity.checkAndShowContent(activity);
        }
    }
}
