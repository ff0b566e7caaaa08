/*
 * Runnable that toggles a ContentLoadingProgressBar when run, with the direction chosen by type.
 */
package com.garlario.flash.obfuscated;

import androidx.core.widget.ContentLoadingProgressBar;

public final class ProgressBarRunnable implements Runnable {
    public final int type;
    public final ContentLoadingProgressBar progressBar;

    public ProgressBarRunnable(ContentLoadingProgressBar contentLoadingProgressBar, int i) {
        this.type = i;
        this.progressBar = contentLoadingProgressBar;
    }

    @Override
    public final void run() {
        // Types 0 and 1 both call show; 2 and any other value call hide.
        switch (this.type) {
            case 0:
                this.progressBar.show();
                return;
            case 1:
                this.progressBar.show();
                return;
            case 2:
                this.progressBar.hide();
                return;
            default:
                this.progressBar.hide();
                return;
        }
    }
}
