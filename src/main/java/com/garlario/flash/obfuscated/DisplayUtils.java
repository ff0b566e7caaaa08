package com.garlario.flash.obfuscated;

import android.content.Context;

/** Density conversions for the popups. */
public final class DisplayUtils {
    /** dp to whole pixels, rounded to nearest. */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
