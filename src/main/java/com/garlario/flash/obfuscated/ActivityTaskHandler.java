/*
 * Routes three activity callbacks to one of three activity types, chosen by kind, and casts the
 * stored activity to that type. animateOut fades a cover view or enables player state.
 * finishActivity acts only for kind 1, and onAnimationEnd only for kind 0.
 */
package com.garlario.flash.obfuscated;

import androidx.appcompat.app.AppCompatActivity;

import com.garlario.flashai.ui.activity.CreationDetailActivity;
import com.garlario.flashai.ui.activity.FullscreenPlayerActivity;
import com.garlario.flashai.ui.activity.TemplateExplorerActivity;

public final class ActivityTaskHandler extends ActivityTask {

    /**
     * 0 selects CreationDetailActivity, 1 FullscreenPlayerActivity, and any other value
     * TemplateExplorerActivity. The activity passed in must be of that class, or the casts in the
     * callbacks throw ClassCastException.
     */
    public final int kind;
    public final AppCompatActivity activity;

    public ActivityTaskHandler(AppCompatActivity appCompatActivity, int i) {
        this.kind = i;
        this.activity = appCompatActivity;
    }

    private void reserveOne() {
    }

    private void reserveTwo() {
    }

    private void reserveThree() {
    }

    @Override
    public final void animateOut(String str, Object... objArr) {
        int i = this.kind;
        if (i == 0) {
            CreationDetailActivity creationDetailActivity = (CreationDetailActivity) this.activity;
            // The ready flag is set before checkAndShowContent runs, so that call sees the content
            // as ready while the cover fades over 500 ms after a 100 ms delay.
            creationDetailActivity.isContentReady = true;
            creationDetailActivity.videoCover.animate().alpha(0.0f).setDuration(500L).setStartDelay(100L).start();
            CreationDetailActivity.checkAndShowContent(creationDetailActivity);
            return;
        }
        if (i == 1) {
            FullscreenPlayerActivity fullscreenPlayerActivity = (FullscreenPlayerActivity) this.activity;
            fullscreenPlayerActivity.orientationUtils.setEnable(true);
            fullscreenPlayerActivity.isReleased = true;
            return;
        }
        ((TemplateExplorerActivity) this.activity).coverImage.animate().alpha(0.0f).setDuration(500L).setStartDelay(300L).start();
    }

    @Override
    public void finishActivity() {
        // Only the fullscreen player finishes its activity here; other kinds ignore the call.
        if (this.kind != 1) {
            return;
        }
        ((FullscreenPlayerActivity) this.activity).finish();
    }

    @Override
    public void onAnimationEnd() {
        // Only the creation detail screen reacts; the same ready-then-check order as in animateOut
        // applies.
        if (this.kind != 0) {
            return;
        }
        CreationDetailActivity creationDetailActivity = (CreationDetailActivity) this.activity;
        creationDetailActivity.isContentReady = true;
        CreationDetailActivity.checkAndShowContent(creationDetailActivity);
    }

    @Override
    public void onCancelled() {
    }
}
