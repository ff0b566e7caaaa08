package com.garlario.flash.obfuscated;

import com.lxj.xpopup.core.BasePopupView;

/** Posted to a popup; kind 3 follows the soft keyboard's new height. */
public final class PopupPostRunnable implements Runnable {
    public final BasePopupView popupView;
    public final int kind;

    public PopupPostRunnable(BasePopupView popupView, int kind) {
        this.popupView = popupView;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 3) {
            popupView.h();
        }
    }
}
