/*
 * Bottom-sheet callback that closes its MusicSelectDialogFragment when the sheet is swiped or set
 * fully hidden; slide progress is ignored.
 */
package com.garlario.flash.obfuscated;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * BottomSheetBehavior 回调实现，底部弹窗隐藏时关闭对话框
 */
public final class BottomSheetDismisser extends BottomSheetBehavior.BottomSheetCallback {
    public final MusicSelectDialogFragment sheet;

    public BottomSheetDismisser( MusicSelectDialogFragment dialogFragment ) {
        super ();
        sheet = dialogFragment;
    }

    @Override
    public final void onSlide(View view,  float slideOffset) {
    }

    @Override
    public final void onStateChanged(View view, int state) {
        // Every other state, including collapsed and dragging, leaves the dialog open.
        if (state == BottomSheetBehavior.STATE_HIDDEN) {
            sheet.dismiss();
        }
    }
}
