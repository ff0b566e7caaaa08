/*
 * Builds the account-cancellation screen. After the base setup, it sets the layout and adds a
 * title bar with a back button and an opaque background. It then starts the agreement checkbox
 * unchecked. Clicks on the link text, the prefix text, the optional checkbox container and the
 * confirm button go to AccountCancellationClickListener instances, which differ only by the index
 * 0 to 3.
 */
package com.garlario.flashai.ui.activity;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garlario.flash.obfuscated.AccountCancellationClickListener;
import com.garlario.flashai.R;

public class AccountCancellationActivity extends BaseActivity {
    public static final int DEFAULT_STATE2 = 0;
    public CheckBox agreementCheckBox;
    public TextView agreementPrefixText;
    public TextView agreementLinkText;
    public TextView confirmButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_cancellation);
        // setupTitleBar looks up title_bar_container in the content view, so the layout must be
        // set first.
        setupTitleBar(getString(R.string.account_cancellation_title), true, false);
        FrameLayout bottomCancellationContainer = (FrameLayout)findViewById(R.id.bottom_cancellation_container);
        this.agreementCheckBox = (CheckBox)findViewById(R.id.checkbox_agreement);
        this.agreementPrefixText = (TextView)findViewById(R.id.agreement_prefix_text);
        this.agreementLinkText = (TextView)findViewById(R.id.agreement_link_text);
        this.confirmButton = (TextView)findViewById(R.id.btn_confirm_cancellation);
        this.agreementCheckBox.setChecked(false);
        this.agreementLinkText.setOnClickListener(new AccountCancellationClickListener(this, 0));
        this.agreementPrefixText.setOnClickListener(new AccountCancellationClickListener(this, 1));
        FrameLayout checkboxContainer = (FrameLayout)findViewById(R.id.checkbox_container);
        // Only the checkbox container is optional in the layout. The other four views are used
        // without a null check and must exist.
        if (checkboxContainer != null) {
            checkboxContainer.setOnClickListener(new AccountCancellationClickListener(this, 2));
        }
        this.confirmButton.setOnClickListener(new AccountCancellationClickListener(this, 3));
    }
}
