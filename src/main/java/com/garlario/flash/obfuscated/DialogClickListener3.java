/*
 * Click handler for the two buttons of a VipDialogFragment. Mode 0 reports a close click to the
 * dialog's listener, and any other mode reports VIP activation; in both cases the dialog is then
 * dismissed.
 */
package com.garlario.flash.obfuscated;

import android.view.View;

public final class DialogClickListener3 implements View.OnClickListener {
    public final int mode;
    public final VipDialogFragment dialog;

    public DialogClickListener3(VipDialogFragment vipDialogFragment, int i) {
        this.mode = i;
        this.dialog = vipDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                VipDialogFragment vipDialogFragment = this.dialog;
                VipDialogListener vipDialogListener = vipDialogFragment.listener;
                // The listener is optional and is read at click time; when it is null, the dialog
                // is still dismissed.
                if (vipDialogListener != null) {
                    vipDialogListener.onCloseClick();
                }
                vipDialogFragment.dismiss();
                return;
            default:
                VipDialogFragment vipDialogFragment2 = this.dialog;
                VipDialogListener vipDialogListener2 = vipDialogFragment2.listener;
                if (vipDialogListener2 != null) {
                    vipDialogListener2.onVipActivated();
                }
                vipDialogFragment2.dismiss();
                return;
        }
    }
}
