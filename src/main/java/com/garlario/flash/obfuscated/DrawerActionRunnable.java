/*
 * Runs a drawer action later on the layout given; only kind 1 does anything.
 */
package com.garlario.flash.obfuscated;

import com.lxj.xpopup.widget.PopupDrawerLayout;

/** Posted by PopupDrawerDragCallback; kind 1 closes the drawer. */
public final class DrawerActionRunnable implements Runnable {
    public final PopupDrawerLayout layout;
    public final int kind;

    public DrawerActionRunnable(PopupDrawerLayout layout, int kind) {
        this.layout = layout;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Every other kind makes run a no-op.
        if (kind == 1) {
            layout.close();
        }
    }
}
