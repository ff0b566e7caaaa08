package com.garlario.flash.obfuscated;

import com.garlario.flashai.R;

/**
 * The attribute arrays that the app's custom views pass to obtainStyledAttributes; each view reads
 * them by index.
 */
public final class StyleableAttributes {
    /** 0 background alpha (0-255), 1 menu, 2 top border shown, 3 blur used. */
    public static final int[] CustomBottomNavigationView = R.styleable.CustomBottomNavigationView;
}
