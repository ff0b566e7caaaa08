package com.garlario.flash.obfuscated;

import android.view.View;

/**
 * Posted steps of the bottom navigation bar and toolbar animations; the case picks the step.
 */
public final class PostRunnable implements Runnable {
    public final View view;
    public final int type;

    public PostRunnable(View view, int type) {
        this.view = view;
        this.type = type;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 3:
                // Entering select mode: the bar slides down out of the way of the delete toolbar.
                this.view.animate().translationY(this.view.getHeight()).setDuration(300L).withEndAction(new PostRunnable(this.view, 0)).start();
                return;
            case 4:
                // Leaving select mode: the bar slides back from one height below.
                this.view.animate().translationY(0.0f).setDuration(300L).start();
                return;
            default:
                // 0 (end of a slide-out) and 5 (toolbar after select mode): hidden.
                this.view.setVisibility(View.GONE);
                return;
        }
    }
}
