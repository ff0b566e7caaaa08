/*
 * On each global layout pass, makes the held view visible if it is not already visible.
 */
package com.garlario.flash.obfuscated;

import android.view.View;
import android.view.ViewTreeObserver;

import com.garlario.flashai.ui.activity.CreationRecordActivity;

public final class VisibilityLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View view;

    public VisibilityLayoutListener(View view) {
        this.view = view;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        int i = CreationRecordActivity.DEFAULT_TAB;
        View view = this.view;
        // The check skips setVisibility, and any layout it may request, when the view is already
        // visible.
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }
}
