package com.garlario.flash.obfuscated;

/**
 * Answer of a confirm dialog (CenterConfirmDialog): true for the confirm button, false for close.
 */
public interface ConfirmCallback {
    void onConfirm(boolean confirmed);
}
