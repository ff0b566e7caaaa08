/* Stand-in for XPopup's keyboard helper (com.lxj.xpopup.util, served by no reachable registry). */
package com.lxj.xpopup.util;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import com.lxj.xpopup.core.BasePopupView;

public final class a {
    /** The height the soft keyboard covers in the window: the decor view's height less its visible frame. */
    public static int a(Window window) {
        View decor = window.getDecorView();
        Rect frame = new Rect();
        decor.getWindowVisibleDisplayFrame(frame);
        return Math.max(0, decor.getHeight() - frame.bottom);
    }

    /** Shows the soft keyboard for the popup's focused view. */
    public static void b(BasePopupView view) {
        View focused = view.findFocus();
        if (focused != null) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(focused, 0);
        }
    }
}
