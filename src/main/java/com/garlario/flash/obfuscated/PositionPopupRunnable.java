/*
 * Wraps a call to PositionPopupView.p on the given popup view as a Runnable for later posting; the
 * kind value does not change which call runs.
 */
package com.garlario.flash.obfuscated;

import com.lxj.xpopup.core.PositionPopupView;

public final class PositionPopupRunnable implements Runnable {
    public final PositionPopupView popupView;
    public final int kind;

    public PositionPopupRunnable(PositionPopupView popupView, int kind) {
        this.kind = kind;
        this.popupView = popupView;
    }

    @Override
    public final void run() {
        switch(this.kind) {
            case 0:
                PositionPopupView.p(this.popupView);
                break;
            default:
                PositionPopupView.p(this.popupView);
        }

    }
}
