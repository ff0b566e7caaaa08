/*
 * Supplies ad-overlay views for an ExoPlayer AdViewProvider; the result is always an empty
 * immutable list, whatever provider is passed.
 */
package com.garlario.flash.obfuscated;

import com.google.android.exoplayer2.ui.AdViewProvider;
import com.google.common.collect.ImmutableList;

import java.util.List;

public abstract class AdViewUtils {

    public static List getAdViewOverlays(AdViewProvider provider) {
        return ImmutableList.of();
    }
}
