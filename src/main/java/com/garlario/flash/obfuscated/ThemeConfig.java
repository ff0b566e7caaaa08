package com.garlario.flash.obfuscated;

/**
 * App-wide theme values set once by FlashDreamApplication: the mode, the main colour and the colour
 * of dimming overlays.
 */
public final class ThemeConfig {
    public static int mode;
    public static int color;
    public static int overlayColor;
}
