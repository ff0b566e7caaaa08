/*
 * Hosts a popup view in a full-screen, transparent dialog window. onCreate returns early if the
 * window, the popup view or its a_4 is null. Otherwise it sizes the window to match the parent,
 * makes it transparent and hardware-accelerated, lays it out behind the status bar, applies the
 * status-bar icon style and sets the popup view as content. onWindowFocusChanged reapplies that
 * style on each change, and on gaining focus calls the view's h and a library helper when g is set
 * and e is 1.
 */
package com.garlario.flash.obfuscated;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lxj.xpopup.core.BasePopupView;

public final class PopupDialog extends Dialog {
    public BasePopupView popupView;

    /**
     * A lightStatusBar above 0 sets SYSTEM_UI_FLAG_LIGHT_STATUS_BAR and one below 0 clears
     * it. A value of 0 leaves the window untouched.
     */
    public final void applyWindowStyle() {
        // These repeated getClass calls act only as null checks; a null a_4 throws
        // NullPointerException here.
        this.popupView.a_4.getClass();
        this.popupView.a_4.getClass();
        int i = PopupConfig.lightStatusBar;
        if (i != 0) {
            View decorView = getWindow().getDecorView();
            int systemUiVisibility = decorView.getSystemUiVisibility();
            // OR sets only the light-status-bar bit and AND with its complement clears only that
            // bit, so the layout flags already set survive.
            decorView.setSystemUiVisibility(i > 0 ? systemUiVisibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : systemUiVisibility & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            Window window = getWindow();
            this.popupView.a_4.getClass();
            window.setStatusBarColor(0);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getWindow() == null || this.popupView == null || this.popupView.a_4 == null) {
            return;
        }
        this.popupView.a_4.getClass();
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().getAttributes().format = PixelFormat.TRANSPARENT;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        // ADJUST_RESIZE shrinks the window when the soft keyboard opens, so popup content can stay
        // above it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // Lays content out behind the status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setBackgroundDrawable(null);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Cleared so the transparent bar colour set here takes effect.
        attributes.flags &= ~(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        getWindow().setAttributes(attributes);
        getWindow().setStatusBarColor(0);
        this.popupView.a_4.getClass();
        int i = PopupConfig.navigationBarColor;
        // Makes the window honour its status bar colour.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        this.popupView.a_4.getClass();
        this.popupView.a_4.getClass();
        // This must follow the setSystemUiVisibility call above, because it adds its bit to the
        // current flags; run earlier, that call would overwrite it.
        applyWindowStyle();
        this.popupView.a_4.getClass();
        this.popupView.a_4.getClass();
        setContentView(this.popupView);
    }

    @Override
    public final void onWindowFocusChanged(boolean z) {
        super.onWindowFocusChanged(z);
        applyWindowStyle();
        this.popupView.a_4.getClass();
        this.popupView.a_4.getClass();
        int i = PopupConfig.navigationBarColor;
        if (z && this.popupView != null && this.popupView.g && this.popupView.e == 1) {
            this.popupView.h();
            com.lxj.xpopup.util.a.b(this.popupView);
        }
    }

    public PopupDialog(Context context, int i) {
        super(context, i);
    }
}
