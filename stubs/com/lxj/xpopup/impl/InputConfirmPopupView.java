/* Stand-in for XPopup's InputConfirmPopupView (com.lxj:xpopup, served by no reachable registry). */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.lxj.xpopup.core.BasePopupView;

public class InputConfirmPopupView extends BasePopupView {
    public static int y;
    /** The input field. */
    public View v;

    public InputConfirmPopupView(Context context) {
        super(context);
        v = new EditText(context);
        addView(v);
    }
}
