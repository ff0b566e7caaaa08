/* Stand-in for XPopup's PositionPopupView (com.lxj:xpopup, served by no reachable registry). */
package com.lxj.xpopup.core;

import android.content.Context;

public class PositionPopupView extends BasePopupView {
    public PositionPopupView(Context context) {
        super(context);
    }

    /** Places the popup at its position; the stand-in lays it out again. */
    public static void p(PositionPopupView view) {
        view.requestLayout();
    }
}
