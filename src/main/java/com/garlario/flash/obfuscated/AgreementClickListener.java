/*
 * One click-listener class serves two agreement views, chosen by kind, and hands the tied CheckBox
 * plus the clicked view to AgreementUtils.
 */
package com.garlario.flash.obfuscated;

import android.view.View;
import android.widget.CheckBox;

import com.garlario.flashai.utils.AgreementUtils;

public final class AgreementClickListener implements View.OnClickListener {
    public final int kind;
    public final CheckBox checkBox;

    public AgreementClickListener(CheckBox checkBox, int kind) {
        this.kind = kind;
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 goes to the container handler; every other value, not only 1, falls through to
        // the prefix handler.
        switch (kind) {
            case 0:
                AgreementUtils.onAgreementContainerClick(checkBox, view);
                return;
            default:
                AgreementUtils.onAgreementPrefixClick(checkBox, view);
        }
    }
}
