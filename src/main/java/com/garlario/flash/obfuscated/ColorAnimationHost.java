package com.garlario.flash.obfuscated;

import android.view.View;

/** Holds the view whose background colour BackgroundColorAnimatorListener animates. */
public class ColorAnimationHost {
    public View backgroundView;
}
