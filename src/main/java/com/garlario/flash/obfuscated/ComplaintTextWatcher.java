/*
 * A text watcher whose type code picks its target. Type 0 casts the target to the complaint
 * activity and shows the text length after each edit. Any other type casts it to the registration
 * fragment and refreshes its register button on every change. If the type and target don't match,
 * the cast throws ClassCastException.
 */
package com.garlario.flash.obfuscated;

import android.text.Editable;
import android.text.TextWatcher;

import com.garlario.flashai.ui.activity.ComplaintActivity;

public final class ComplaintTextWatcher implements TextWatcher {

    public final int type;
    public final Object target;

    public ComplaintTextWatcher(Object activity, int type) {
        this.type = type;
        this.target = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.type) {
            case 0:
                // The count is the editable's current length, so 42 characters shows "42/300". The
                // 300 is only displayed here and is not enforced.
                int length = editable.length();
                ((ComplaintActivity) this.target).charCountText.setText(length + "/300");
                return;
            default:
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
        switch (this.type) {
            case 0:
            default:
                return;
            case 1:
                return;
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
        switch (this.type) {
            case 0:
                return;
            default:
                ((RegisterFragment) this.target).updateRegisterButton();
                return;
        }
    }

}
