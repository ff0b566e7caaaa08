/*
 * Reads the icon animation duration from a SplashScreenView through one static call and returns
 * the platform's Duration unchanged.
 */
package com.garlario.flash.obfuscated;

import android.window.SplashScreenView;

import java.time.Duration;

public abstract class SplashScreenCompat {
    /**
     * SplashScreenView exists only from API 31.
     */
    public static Duration iconAnimationDurationOf(SplashScreenView splashScreenView) {
        return splashScreenView.getIconAnimationDuration();
    }
}
