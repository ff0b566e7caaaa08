package com.garlario.flash.obfuscated;

/** Options of one popup; a null flag keeps the popup's default (true). */
public final class PopupOptions {
    public final int kind;
    /** Whether a touch outside the content dismisses the popup. */
    public Boolean dismissOnTouchOutside;
    /** Whether the back key dismisses the popup. */
    public Boolean dismissOnBackPressed;

    public PopupOptions(int kind) {
        this.kind = kind;
    }
}
