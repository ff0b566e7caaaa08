package com.garlario.flash.obfuscated;

/** Window settings shared by every popup dialog. */
public final class PopupConfig {
    /** Above 0 asks for dark status bar icons, below 0 for light ones; 0 leaves the window alone. */
    public static int lightStatusBar;
    public static int navigationBarColor;
}
