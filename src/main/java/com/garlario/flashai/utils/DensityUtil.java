package com.garlario.flashai.utils;

import android.content.Context;

/**
 * dp to px conversion with the context's display density, rounded to the nearest pixel.
 */
public final class DensityUtil {
    public static int dipToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
