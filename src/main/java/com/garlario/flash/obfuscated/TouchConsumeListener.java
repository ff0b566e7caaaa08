package com.garlario.flash.obfuscated;

import android.view.MotionEvent;
import android.view.View;

/** Mode 0 takes every touch that reaches the view itself, so a single-page pager cannot be swiped. */
public final class TouchConsumeListener implements View.OnTouchListener {
    public final int mode;

    public TouchConsumeListener(int mode) {
        this.mode = mode;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return mode == 0;
    }
}
