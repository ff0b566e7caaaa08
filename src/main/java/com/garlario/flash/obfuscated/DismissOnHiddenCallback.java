/*
 * A bottom sheet callback that dismisses its sheet once the sheet reaches the hidden state; slide
 * progress is ignored.
 */
package com.garlario.flash.obfuscated;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class DismissOnHiddenCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final DismissibleSheet sheet;

    public DismissOnHiddenCallback(DismissibleSheet dismissibleSheet) {
        this.sheet = dismissibleSheet;
    }

    @Override // com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
    public final void onSlide(View view, float f) {
    }

    @Override // com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
    public final void onStateChanged(View view, int i) {
        // 5 is BottomSheetBehavior.STATE_HIDDEN; every other state leaves the sheet showing.
        if (i == 5) {
            this.sheet.dismiss();
        }
    }
}
