/*
 * A Runnable bound to the template explorer activity. Type 0 asks the content container to lay out
 * again. Any other type fades and slides the reveal view into place, and only does so if the view
 * exists and is not already visible.
 */
package com.garlario.flash.obfuscated;

import android.view.View;

import com.garlario.flashai.ui.activity.TemplateExplorerActivity;

public final class TemplateExplorerTask implements Runnable {

    public final int type;

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                this.activity.contentContainer.requestLayout();
                return;
            default:
                TemplateExplorerActivity templateExplorerActivity = this.activity;
                View view = templateExplorerActivity.revealView;
                // The reveal runs only while the view is hidden, so posting
                // this again does not restart a shown view.
                if (view != null && view.getVisibility() != View.VISIBLE) {
                    // Alpha and offset are set before the view becomes visible, so it never shows
                    // for a frame at full opacity in its final spot.
                    templateExplorerActivity.revealView.setAlpha(0.0f);
                    templateExplorerActivity.revealView.setTranslationY(80.0f);
                    templateExplorerActivity.revealView.setVisibility(View.VISIBLE);
                    // Animates from alpha 0 and 80 pixels down to alpha 1 and zero offset over 350
                    // ms. withLayer draws through a hardware layer only while the animation runs.
                    templateExplorerActivity.revealView.animate()
                            .alpha(1.0f)
                            .translationY(0.0f)
                            .setDuration(350L)
                            .withLayer()
                            .start();
                }
                return;
        }
    }

    public final TemplateExplorerActivity activity;

    public TemplateExplorerTask(TemplateExplorerActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

}
