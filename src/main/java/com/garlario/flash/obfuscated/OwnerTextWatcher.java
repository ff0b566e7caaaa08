/*
 * Text watcher that asks its LoginFragment to refresh the login button's state on every text
 * change. The index only picks a branch, every index reaches the same call, and the before and
 * after callbacks do nothing.
 */
package com.garlario.flash.obfuscated;

import android.text.Editable;
import android.text.TextWatcher;

public final class OwnerTextWatcher implements TextWatcher {
    public final int index;
    public final LoginFragment owner;

    public OwnerTextWatcher(LoginFragment owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        switch (index) {
            case 0:
                break;
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (index) {
            case 0:
                // Runs on every edit of the watched text, whether typed, pasted or set from code.
                owner.updateLoginButtonState();
                break;
            default:
                owner.updateLoginButtonState();
                break;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        switch (index) {
            case 0:
                break;
            case 1:
                break;
        }
    }
}
