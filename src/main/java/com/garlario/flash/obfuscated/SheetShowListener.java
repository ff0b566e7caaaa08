/*
 * Each time a BottomSheetDialog is shown, looks up the Material design_bottom_sheet view. If the
 * view is present, the sheet fits its contents, skips the collapsed state, refuses dragging, gets
 * a custom background, registers a callback bound to the owning fragment and opens fully expanded.
 * The two branches differ in background, in callback class, and in whether a peek height is set.
 * If the view is missing, nothing happens.
 */
package com.garlario.flash.obfuscated;

import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.garlario.flashai.R;

/**
 * Configures the bottom sheet each time the dialog is shown. Kind 0 expects a MusicSelectDialogFragment
 * and any other kind a DismissibleSheet; anything else throws ClassCastException.
 */
public final class SheetShowListener implements DialogInterface.OnShowListener {
    public final int kind;
    public final BottomSheetDialogFragment fragment;

    public SheetShowListener(BottomSheetDialogFragment bottomSheetDialogFragment, int kind) {
        this.kind = kind;
        this.fragment = bottomSheetDialogFragment;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialog) {
        switch (this.kind) {
            case 0:
                MusicSelectDialogFragment musicDialog = (MusicSelectDialogFragment) this.fragment;
                // The dialog must be a BottomSheetDialog; any other DialogInterface makes this
                // cast throw ClassCastException.
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
                View findViewById = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
                if (findViewById != null) {
                    BottomSheetBehavior from = BottomSheetBehavior.from(findViewById);
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    // requireActivity throws IllegalStateException if the fragment is no longer
                    // attached when the dialog shows.
                    musicDialog.requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    from.setFitToContents(true);
                    // The peek height is 70% of the display height, truncated. Example:
                    // heightPixels 2400 gives (int) 1680.0f, which is 1680. The true argument
                    // animates the change.
                    from.setPeekHeight((int) (displayMetrics.heightPixels * 0.7f), true);
                    from.setSkipCollapsed(true);
                    // With collapse skipped and dragging off, the user cannot swipe the sheet
                    // down. It opens straight to expanded.
                    from.setDraggable(false);
                    findViewById.setBackgroundResource(R.drawable.bg_music_dialog);
                    from.addBottomSheetCallback(new BottomSheetDismisser(musicDialog));
                    // Set last, after fit-to-contents is enabled, so the expanded state matches
                    // the sheet's content height.
                    from.setState(BottomSheetBehavior.STATE_EXPANDED);
                    return;
                }
                return;
            default:
                DismissibleSheet rechargeDialog = (DismissibleSheet) this.fragment;
                BottomSheetDialog bottomSheetDialog2 = (BottomSheetDialog) dialog;
                View findViewById2 = bottomSheetDialog2.findViewById(R.id.design_bottom_sheet);
                if (findViewById2 != null) {
                    BottomSheetBehavior from2 = BottomSheetBehavior.from(findViewById2);
                    // Unlike kind 0, this branch sets no peek height and reads no display metrics,
                    // so it does not need an attached activity.
                    from2.setFitToContents(true);
                    from2.setSkipCollapsed(true);
                    from2.setDraggable(false);
                    findViewById2.setBackgroundResource(R.drawable.bg_recharge_dialog);
                    from2.addBottomSheetCallback(new DismissOnHiddenCallback(rechargeDialog));
                    from2.setState(BottomSheetBehavior.STATE_EXPANDED);
                    return;
                }
                return;
        }
    }
}
