package com.garlario.flash.obfuscated;

/**
 * Told how the login screen that LoginStatusCheckUtil opened ended.
 */
public interface LoginCallback3 {
    void onLoginDialogClosed();

    default void onLoginSuccess() {
    }
}
