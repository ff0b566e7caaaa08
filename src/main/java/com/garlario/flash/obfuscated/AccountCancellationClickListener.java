package com.garlario.flash.obfuscated;

import android.view.View;

import com.garlario.flashai.ui.activity.AccountCancellationActivity;

/**
 * Clicks of the account cancellation screen: 0 opens the cancellation agreement, 1 and 2 tick or
 * untick the agreement box, 3 cancels the account once the box is ticked.
 */
public final class AccountCancellationClickListener implements View.OnClickListener {
    public final AccountCancellationActivity activity;
    public final int kind;

    public AccountCancellationClickListener(AccountCancellationActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                new AccountCancellationCallback(activity, 0).execute();
                return;
            case 1:
            case 2:
                activity.agreementCheckBox.setChecked(!activity.agreementCheckBox.isChecked());
                return;
            default:
                if (!activity.agreementCheckBox.isChecked()) {
                    ToastUtil.show("请先阅读并同意《用户注销协议》");
                    return;
                }
                new AccountCancellationCallback(activity, 1).execute();
        }
    }
}
