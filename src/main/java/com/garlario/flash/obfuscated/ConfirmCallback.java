package com.garlario.flash.obfuscated;

/** Told whether the user confirmed (true) or closed (false) a confirm dialog. */
public interface ConfirmCallback {
    void onConfirm(boolean z);
}
