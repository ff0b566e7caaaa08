package com.garlario.flash.obfuscated;

import android.view.View;

/**
 * The confirm dialog's buttons: 0 close, 1 confirm (runs the callback), 2 cancel; each closes it.
 */
public final class ConfirmDialogClickListener implements View.OnClickListener {
    public final ConfirmDialogFragment dialog;
    public final int kind;

    public ConfirmDialogClickListener(ConfirmDialogFragment dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (this.kind == 1 && this.dialog.callback != null) {
            this.dialog.callback.deleteList();
        }
        this.dialog.dismiss();
    }
}
