package com.garlario.flash.obfuscated;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.profileinstaller.ProfileInstaller;

import com.garlario.flashai.utils.DialogAnimationUtils;

public final class StartupTask implements Runnable {
    public final int action;
    public final Context context;

    /**
     * action chooses which startup call run performs, from 0 to 3; any other value takes the
     * default.
     */
    public StartupTask(Context context, int i) {
        this.action = i;
        this.context = context;
    }

    @Override
    public final void run() {
        // Each task performs exactly one call. Values outside 0 to 3, negatives included, all
        // reach the default branch.
        switch (this.action) {
            case 0:
                // AppCompat's sync of the requested and the stored app locales is package-private to
                // it; it runs that sync itself when a delegate is made. The requested locales are
                // read through its public API.
                AppCompatDelegate.getApplicationLocales();
                break;
            case 1:
                AppCompatDelegate.getApplicationLocales();
                break;
            case 2:
                DialogAnimationUtils.preloadAnimationResources(this.context);
                break;
            case 3:
                ProfileInstaller.writeProfile(this.context);
                break;
            default:
                ProfileInstaller.writeProfile(this.context);
                break;
        }
    }
}
