/*
 * Click handler for a music selection dialog: action 0 dismisses the dialog, while 1 and every
 * other value pass the clicked view to selectItem.
 */
package com.garlario.flash.obfuscated;

import android.view.View;

public final class DialogClickListener implements View.OnClickListener {
    public final int action;
    public final MusicSelectDialogFragment dialog;

    public DialogClickListener(MusicSelectDialogFragment musicSelectDialogFragment, int i) {
        this.action = i;
        this.dialog = musicSelectDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.dialog.dismiss();
                return;
            case 1:
                this.dialog.selectItem(view);
                return;
            // Same as case 1, so every nonzero action selects an item.
            default:
                this.dialog.selectItem(view);
                return;
        }
    }
}
