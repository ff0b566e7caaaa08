package com.garlario.flash.obfuscated;

import com.garlario.flashai.ui.activity.CreationRecordActivity;

/**
 * Merged posted task; the case picks the behaviour for the owner it was made for.
 * 3 (CreationRecordActivity): on resume, the cards redraw their remaining time and status.
 */
public final class AnimatedPostRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public AnimatedPostRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.kind == 3) {
            CreationFragment fragment = ((CreationRecordActivity) this.target).creationFragment;
            if (fragment != null && fragment.isAdded() && fragment.adapter != null) {
                fragment.adapter.notifyDataSetChanged();
            }
        }
    }
}
