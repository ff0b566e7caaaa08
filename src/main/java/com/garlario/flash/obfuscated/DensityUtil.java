package com.garlario.flash.obfuscated;

import android.content.res.Resources;

/**
 * The system display density, for scroll and spring distances.
 */
public final class DensityUtil {
    public static final float density = Resources.getSystem().getDisplayMetrics().density;
}
