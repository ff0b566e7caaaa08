package com.garlario.flash.obfuscated;

import com.garlario.flashai.ui.activity.CreationRecordActivity;

/**
 * Runnable shared by several screens (posted to views, handlers or threads); kind picks the work
 * and target is the object it works on. Each area adds its cases.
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
    public void run() {
        switch (kind) {
            case 3: {
                CreationFragment fragment = ((CreationRecordActivity) this.target).creationFragment;
                if (fragment != null && fragment.isAdded() && fragment.adapter != null) {
                    fragment.adapter.notifyDataSetChanged();
                }
                break;
            }
            default:
                break;
        }
    }
}
