package com.garlario.flash.obfuscated;

import android.window.SplashScreenView;

import j$.time.Duration;
import j$.time.TimeConversions;

public abstract class SplashScreenCompat {
    /**
     * SplashScreenView exists only from API 31. The result is the desugared j$ Duration.
     */
    public static Duration iconAnimationDurationOf(SplashScreenView splashScreenView) {
        return TimeConversions.convert(splashScreenView.getIconAnimationDuration());
    }
}
