/*
 * Closes the held bottom sheet dialog on click. Every mode ends in dismiss(), so the mode does not
 * change what the user sees.
 */
package com.garlario.flash.obfuscated;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.garlario.flashai.ui.activity.StoryboardRenderActivity;

public final class DismissClickListener implements View.OnClickListener {
    public final int mode;

    public DismissClickListener(BottomSheetDialog dismiss, int n) {
        mode = n;
        this.dismiss = dismiss;
    }

    public final BottomSheetDialog dismiss;

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        // BottomSheetDialog is an AppCompatDialog, so dismiss() is reached through the wider type.
        AppCompatDialog dialog = this.dismiss;
        switch (mode) {
            case 0:
                dialog.dismiss();
                return;
            case 1:
                int i = StoryboardRenderActivity.defaultMode;
                dialog.dismiss();
                return;
            default:
                dialog.dismiss();
                return;
        }
    }
}
