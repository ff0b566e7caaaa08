/*
 * Static helpers that forward content description and tooltip text to a SupportMenuItem's own
 * setters, with no version check, and return the MenuItem that setter returns.
 */
package com.garlario.flash.obfuscated;

import android.view.MenuItem;

import androidx.core.internal.view.SupportMenuItem;

public abstract class MenuItemTextCompat {
    public static MenuItem setContentDescription(SupportMenuItem supportMenuItem, CharSequence charSequence) {
        return supportMenuItem.setContentDescription(charSequence);
    }

    public static MenuItem setTooltipText(SupportMenuItem supportMenuItem, CharSequence charSequence) {
        return supportMenuItem.setTooltipText(charSequence);
    }
}
