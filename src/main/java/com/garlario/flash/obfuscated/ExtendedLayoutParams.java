package com.garlario.flash.obfuscated;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class ExtendedLayoutParams extends ViewGroup.MarginLayoutParams {
    public PlaybackFlags decoration;
    public int gravity;

    public ExtendedLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ExtendedLayoutParams(int i) {
        // Width is MATCH_PARENT (-1) and height comes from the argument. No gravity and no
        // decoration are set.
        super(-1, i);
        this.gravity = 0;
        this.decoration = null;
    }
}
