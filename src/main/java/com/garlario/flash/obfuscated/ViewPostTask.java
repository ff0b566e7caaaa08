package com.garlario.flash.obfuscated;

import android.view.View;

/**
 * Posted to a view once it is laid out; kind picks the work. 5 (Image2VideoActivity): the editor's
 * scroll view starts at its top.
 */
public final class ViewPostTask implements Runnable {
    public final View view;
    public final int kind;

    public ViewPostTask(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 5) {
            view.scrollTo(0, 0);
        }
    }
}
