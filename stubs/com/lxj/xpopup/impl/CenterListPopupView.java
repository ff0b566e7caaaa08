/* Stand-in for XPopup's CenterListPopupView (com.lxj:xpopup, served by no reachable registry). */
package com.lxj.xpopup.impl;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

public class CenterListPopupView extends BasePopupView {
    public static int u;
    /** The checked position, -1 when the list shows no check. */
    public int t = -1;

    public CenterListPopupView(Context context) {
        super(context);
    }
}
