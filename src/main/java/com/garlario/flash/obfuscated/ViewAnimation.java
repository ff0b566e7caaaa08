package com.garlario.flash.obfuscated;

import android.view.View;

/**
 * Base for item animations. started and finished both begin false, and itemView can be replaced
 * after construction.
 */
public abstract class ViewAnimation {
    public View itemView;
    public final int itemType;
    public final int spanCount;
    public boolean started = false;
    public boolean finished = false;

    public ViewAnimation(View itemView, int itemType, int spanCount) {
        this.itemView = itemView;
        this.itemType = itemType;
        this.spanCount = spanCount;
    }

    public abstract void start();
    public abstract void stop();
    public abstract void reset();
}
