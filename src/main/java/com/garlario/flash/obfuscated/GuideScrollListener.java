/*
 * Asks the guide screen to report its visible items each time the list scrolls vertically.
 */
package com.garlario.flash.obfuscated;

import androidx.recyclerview.widget.RecyclerView;

import com.garlario.flashai.ui.activity.GuideActivity;

public final class GuideScrollListener extends RecyclerView.OnScrollListener {
    public final GuideActivity activity;

    public GuideScrollListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Scrolls with a dy of 0, including horizontal-only ones, never trigger a report.
        if (dy != 0) {
            int defaultPosition = GuideActivity.DEFAULT_POSITION;
            activity.reportVisibleItems();
        }
    }
}
