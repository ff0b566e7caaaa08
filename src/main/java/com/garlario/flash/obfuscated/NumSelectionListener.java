/*
 * Single-method callback that receives one int, so a lambda can implement it.
 */
package com.garlario.flash.obfuscated;

public interface NumSelectionListener {
    void onNumSelected(int i);
}
