/* Stand-in for XPopup's DrawerPopupView (com.lxj:xpopup, served by no reachable registry): a popup in a side drawer. */
package com.lxj.xpopup.core;

import android.content.Context;

import com.garlario.flash.obfuscated.ShadowBackgroundAnimator;

public class DrawerPopupView extends BasePopupView {
    /** Fades the shadow behind the drawer. */
    public ShadowBackgroundAnimator c;

    public DrawerPopupView(Context context) {
        super(context);
        c = new ShadowBackgroundAnimator(this);
    }

    /** The drawer closed by dragging: the popup is dismissed. */
    public void c() {
        b();
    }
}
