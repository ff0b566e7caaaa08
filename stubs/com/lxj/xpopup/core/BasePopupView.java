/*
 * Stand-in for XPopup's BasePopupView (com.lxj:xpopup, served by no reachable registry). Only the
 * members the project's files call, under the names they call them. The popup's view is shown
 * full-screen in the project's own PopupDialog (XPopup's dialog, copied in the obfuscated package).
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.garlario.flash.obfuscated.PopupDialog;
import com.garlario.flash.obfuscated.PopupOptions;

public class BasePopupView extends FrameLayout {
    /**
     * The popup's options (XPopup's PopupInfo), as the callers set them; the dialog shows no content
     * while it is null. A PopupOptions here is honoured for the back key.
     */
    public Object a_4 = new Object();
    /** Status: 1 shown, 2 showing, 3 dismissed, 4 dismissing. */
    public int e = 3;
    /** Whether the popup moved up for the soft keyboard. */
    public boolean g;
    public PopupDialog dialog;
    private boolean created;

    public BasePopupView(Context context) {
        super(context);
    }

    public BasePopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The layout inflated into the popup when it is first shown; 0 for none. */
    public int getImplLayoutId() {
        return 0;
    }

    /** Called once, after the layout is inflated: subclasses bind their views here. */
    public void k() {
    }

    /** Shows the popup. */
    public BasePopupView o() {
        if (e == 1 || e == 2) {
            return this;
        }
        e = 2;
        if (!created) {
            created = true;
            if (getImplLayoutId() != 0) {
                LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            }
            k();
        }
        if (dialog == null) {
            dialog = new PopupDialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
            dialog.popupView = this;
            dialog.setOnDismissListener(d -> e = 3);
        }
        dialog.setCancelable(!(a_4 instanceof PopupOptions) || ((PopupOptions) a_4).dismissOnBackPressed != Boolean.FALSE);
        dialog.show();
        e = 1;
        return this;
    }

    /** Dismisses the popup. */
    public void b() {
        if (e == 3 || e == 4) {
            return;
        }
        e = 4;
        if (dialog != null) {
            dialog.dismiss();
        }
        e = 3;
    }

    public void dismiss() {
        b();
    }

    public boolean isShow() {
        return e == 1 || e == 2;
    }

    /** Lays the popup out again after the soft keyboard changed. */
    public void h() {
        requestLayout();
    }
}
