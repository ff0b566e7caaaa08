package com.garlario.flashai.utils;

import android.content.Context;

/** Density conversions. */
public final class DensityUtil {
    /** dp to whole pixels, rounded to nearest. */
    public static int dipToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
