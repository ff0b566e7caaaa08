package com.garlario.flash.obfuscated;

/**
 * Answer of CenterConfirmDialog: true for confirm, false for cancel.
 */
public interface ConfirmCallback {
    void onConfirm(boolean confirmed);
}
