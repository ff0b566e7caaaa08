package com.garlario.flash.obfuscated;

import com.garlario.flashai.ui.activity.CreationRecordActivity;

/**
 * Delayed layout passes of the creation record screen: after the initial tab (1) and after
 * leaving select mode (0) the content is laid out again with the toolbar's new padding.
 */
public final class DelayedAction implements Runnable {
    public final CreationRecordActivity activity;
    public final int type;

    public DelayedAction(CreationRecordActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void run() {
        CreationFragment fragment = this.activity.creationFragment;
        if (fragment == null || !fragment.isAdded()) {
            return;
        }
        if (this.type == 0) {
            fragment.updateToolbarPadding(false);
        }
        if (this.activity.contentView != null) {
            this.activity.contentView.requestLayout();
        }
    }
}
