/*
 * Routes clicks from a DismissibleSheet's views to one of several actions chosen by the int code
 * fixed at construction, so one listener class serves closing, option picks, confirming, toggling
 * the agreement box and opening two web pages. The confirm path reads state kept on the sheet,
 * namely the agreement checkbox and the selected option view's tag, and reports the parsed amount,
 * id and name together with the sheet's rechargeExtra to the sheet's recharge listener.
 */
package com.garlario.flash.obfuscated;

import android.view.View;
import android.widget.CompoundButton;

import com.garlario.flashai.ui.activity.BaseActivity;

public final class DialogClickListener2 implements View.OnClickListener {
    /**
     * Fixed selector: 0 dismisses, 1 to 3 forward the clicked view to onOptionClick, 4 confirms, 5
     * toggles the agreement box, 6 opens the recharge agreement page, and any other value opens
     * the privacy policy page.
     */
    public final int action;
    public final DismissibleSheet dialog;

    public DialogClickListener2(DismissibleSheet dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                this.dialog.dismiss();
                break;
            case 1:
            case 2:
            case 3:
                this.dialog.onOptionClick(view);
                break;
            case 4:
                DismissibleSheet dialog = this.dialog;
                // Confirming is refused with a toast until the agreement box is ticked; if the
                // selected option carries no tag, the click does nothing.
                if (!dialog.agreementCheckBox.isChecked()) {
                    ToastUtil.show("请先同意用户充值协议");
                } else if (dialog.selectedOptionView.getTag() != null) {
                    // Tag format: "<amount>;<id>;<name>"
                    String[] arrysiop = ((String) dialog.selectedOptionView.getTag()).split(";");
                    // The tag must hold at least three fields: "30;7;basic" gives id "7", name
                    // "basic" and amount 30, while a non-numeric first field makes parseInt throw
                    // NumberFormatException.
                    String id = arrysiop[1];
                    dialog.rechargeListener.onRechargeComplete(arrysiop[2], id, Integer.parseInt(arrysiop[0]), dialog.rechargeExtra);
                    break;
                }
                break;
            case 5:
                CompoundButton compoundButton = this.dialog.agreementCheckBox;
                compoundButton.setChecked(!compoundButton.isChecked());
                break;
            case 6:
                DismissibleSheet dialog2 = this.dialog;
                // Pages open only when the sheet's host activity is a BaseActivity; with any other
                // host this click has no effect.
                if (dialog2.getActivity() instanceof BaseActivity) {
                    ((BaseActivity) dialog2.getActivity()).openWebPage("https://www.app.example/PointsRechargeAgreement.html", "用户充值协议");
                    break;
                }
                break;
            default:
                DismissibleSheet dialog3 = this.dialog;
                if (dialog3.getActivity() instanceof BaseActivity) {
                    ((BaseActivity) dialog3.getActivity()).openWebPage("https://www.app.example/PrivacyPolicy.html", "隐私政策");
                    break;
                }
                break;
        }
    }
}
