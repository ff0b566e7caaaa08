/* Stand-in for XPopup's BottomListPopupView (com.lxj:xpopup, served by no reachable registry). */
package com.lxj.xpopup.impl;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

public class BottomListPopupView extends BasePopupView {
    public static int w;
    /** The checked position, -1 when the list shows no check. */
    public int v = -1;

    public BottomListPopupView(Context context) {
        super(context);
    }
}
