/* Stand-in for XPopup's PartShadowPopupView (com.lxj:xpopup, served by no reachable registry). */
package com.lxj.xpopup.impl;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

public class PartShadowPopupView extends BasePopupView {
    public PartShadowPopupView(Context context) {
        super(context);
    }

    /** Places the popup below or above its anchor; the stand-in lays it out again. */
    public void p() {
        requestLayout();
    }
}
