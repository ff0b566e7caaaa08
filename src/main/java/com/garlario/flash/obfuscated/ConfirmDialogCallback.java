package com.garlario.flash.obfuscated;

/**
 * What a confirm dialog does when the user confirms (the creations screen: delete the selection).
 */
public interface ConfirmDialogCallback {
    void deleteList();
}
