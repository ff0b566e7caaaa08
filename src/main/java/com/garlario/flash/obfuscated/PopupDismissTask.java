/*
 * Runnable that calls p() on the PartShadowPopupView; every kind takes the same path.
 */
package com.garlario.flash.obfuscated;

import com.lxj.xpopup.impl.PartShadowPopupView;

public final class PopupDismissTask implements Runnable {

    public final int kind;
    public final PartShadowPopupView popupView;

    public PopupDismissTask(PartShadowPopupView partShadowPopupView, int i) {
        this.kind = i;
        this.popupView = partShadowPopupView;
    }

    @Override
    public final void run() {
        this.popupView.p();
    }
}
