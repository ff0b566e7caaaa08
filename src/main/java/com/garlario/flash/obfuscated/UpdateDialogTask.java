/*
 * Runnable that forwards to one UpdateDialogUtils step chosen by action. 0 runs the simulated
 * download, 1 completes the progress, and any other value dismisses the dialog if it is showing.
 */
package com.garlario.flash.obfuscated;

import com.garlario.flashai.utils.UpdateDialogUtils;

public final class UpdateDialogTask implements Runnable {
    public final int action;

    public UpdateDialogTask(int action) {
        this.action = action;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                UpdateDialogUtils.runSimulatedDownload();
                return;
            case 1:
                UpdateDialogUtils.completeProgress();
                return;
            default:
                UpdateDialogUtils.dismissIfShowing();
                return;
        }
    }
}
