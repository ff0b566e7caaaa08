/*
 * Click listener shared by a confirm dialog's buttons. Index 0 reports true to the dialog's
 * confirm callback and any other index reports false; the dialog is dismissed in both cases.
 */
package com.garlario.flash.obfuscated;

import android.view.View;

import com.garlario.flashai.ui.dialog.CenterConfirmDialog;

public final class ConfirmDialogButtonListener implements View.OnClickListener {
	public final int index;
	public final CenterConfirmDialog dialog;

	public ConfirmDialogButtonListener(CenterConfirmDialog dialog, int index) {
		this.index = index;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		switch (this.index) {
		case 0:
			// The callback is optional; when none is set, the click only dismisses the dialog.
			ConfirmCallback callback = this.dialog.confirmCallback;
			if (callback != null) {
				callback.onConfirm(true);
			}

			this.dialog.dismiss();
			break;
		default:
			ConfirmCallback callback2 = this.dialog.confirmCallback;
			if (callback2 != null) {
				callback2.onConfirm(false);
			}
			this.dialog.dismiss();
		}

	}
}
