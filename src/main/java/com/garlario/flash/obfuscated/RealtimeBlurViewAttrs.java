/*
 * Holds a styleable int array for RealtimeBlurView and three index constants, 0 to 2, each
 * selecting one entry of that array.
 */
package com.garlario.flash.obfuscated;

public abstract class RealtimeBlurViewAttrs {
    public static final int RealtimeBlurView_realtimeBlurRadius = 0;
    public static final int RealtimeBlurView_realtimeDownsampleFactor = 1;
    public static final int RealtimeBlurView_realtimeOverlayColor = 2;
    public static final int[] RealtimeBlurView = {2130969632, 2130969633, 2130969634};
}
