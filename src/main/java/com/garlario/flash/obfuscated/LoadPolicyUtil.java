/*
 * Static helper that takes a load error policy and a long; its body has no statements.
 */
package com.garlario.flash.obfuscated;

import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;

public abstract class LoadPolicyUtil {
    public static void ignoreLoadError(LoadErrorHandlingPolicy loadErrorHandlingPolicy, long j) {
    }
}
