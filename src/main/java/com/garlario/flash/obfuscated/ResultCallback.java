/*
 * A callback with two result notifications: one bare, one carrying a message.
 */
package com.garlario.flash.obfuscated;

public interface ResultCallback {
    void onResult();

    void onResultWithMessage(String str);
}
