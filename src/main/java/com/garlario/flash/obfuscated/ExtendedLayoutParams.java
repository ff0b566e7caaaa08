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
        // Height comes from the argument. No gravity and no decoration are set.
        super(ViewGroup.LayoutParams.MATCH_PARENT, i);
        this.gravity = 0;
        this.decoration = null;
    }
}
