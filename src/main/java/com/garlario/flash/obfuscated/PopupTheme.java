package com.garlario.flash.obfuscated;

import android.graphics.Color;

/** Colours shared by the popups. */
public final class PopupTheme {
    public static int primaryColor = Color.parseColor("#121212");
}
