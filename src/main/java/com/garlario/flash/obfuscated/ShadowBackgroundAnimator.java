package com.garlario.flash.obfuscated;

import android.animation.ArgbEvaluator;
import android.graphics.Color;
import android.view.View;

/** Fades a popup's background from clear to the shadow colour. */
public final class ShadowBackgroundAnimator {
    public final View targetView;
    public final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    public int shadowColor = Color.parseColor("#7F000000");

    public ShadowBackgroundAnimator(View targetView) {
        this.targetView = targetView;
    }
}
