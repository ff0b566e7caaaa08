package com.garlario.flash.obfuscated;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Posted to a dialog's list once it is laid out: a list taller than maxHeight is cut to it, so the
 * sheet keeps its buttons on screen (mode 0 the font list, 1 the voice actors).
 */
public final class PostedLayoutRunnable implements Runnable {
    public final RecyclerView list;
    public final int maxHeight;
    public final int mode;

    public PostedLayoutRunnable(RecyclerView list, int maxHeight, int mode) {
        this.list = list;
        this.maxHeight = maxHeight;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (list.getHeight() > maxHeight) {
            ViewGroup.LayoutParams params = list.getLayoutParams();
            params.height = maxHeight;
            list.setLayoutParams(params);
        }
    }
}
