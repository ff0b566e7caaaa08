/*
 * Two callbacks that a dialog reports to: a close click and VIP activation.
 */
package com.garlario.flash.obfuscated;

public interface VipDialogListener {
    void onCloseClick();

    void onVipActivated();
}
