/*
 * Hides and shows the activity's bottom navigation view as the fragment's NestedScrollView
 * scrolls. The fragment's needsRefresh flag records whether the bar counts as shown. A downward
 * scroll past a threshold slides the bar out and clears the flag. Later, with the flag cleared, a
 * scroll that is not downward, or that ends within the threshold, sets the flag again and slides
 * the bar back in if it is not VISIBLE.
 */
package com.garlario.flash.obfuscated;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.garlario.flashai.R;

public final class BottomNavScrollListener implements NestedScrollView.OnScrollChangeListener {
    public final SubmitFragment fragment;

    public BottomNavScrollListener(SubmitFragment submitFragment) {
        this.fragment = submitFragment;
    }

    @Override
    public final void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        SubmitFragment submitFragment = this.fragment;
        // The threshold is 5% of the screen height, truncated: on a 2000-pixel-high display it is
        // 100 pixels.
        int threshold = (int) (submitFragment.getResources().getDisplayMetrics().heightPixels * 0.05d);
        boolean scrollingDown = scrollY > oldScrollY;
        boolean needsRefresh = submitFragment.needsRefresh;
        // Hides only when all three hold, e.g. scrollY 150 from 120 with a 100-pixel threshold and
        // the flag set.
        if (scrollY > threshold && needsRefresh && scrollingDown) {
            if (submitFragment.getActivity() != null) {
                View navigation = submitFragment.getActivity().findViewById(R.id.bottom_navigation);
                if (navigation != null && navigation.getVisibility() == View.VISIBLE) {
                    int height = navigation.getHeight();
                    if (height <= 0) {
                        // Falls back to 56 dp when the bar has not been laid out yet; at density
                        // 3.0 that is 168 pixels.
                        height = (int) (submitFragment.getResources().getDisplayMetrics().density * 56.0f);
                    }
                    navigation.animate().translationY(height).setDuration(300L).withEndAction(new PostRunnable(navigation, 0)).start();
                }
            }
            // Cleared even when there is no activity or bar, so the hide branch runs once until a
            // reveal sets the flag again.
            submitFragment.needsRefresh = false;
            return;
        }
        // Returns while the bar counts as shown, or on a further downward scroll past the
        // threshold. For example, scrollY 140 from 160 with the flag cleared goes on to the
        // reveal.
        if ((scrollY > threshold && (scrollingDown || scrollY >= oldScrollY + 100)) || needsRefresh) {
            return;
        }
        if (submitFragment.getActivity() != null) {
            View navigation = submitFragment.getActivity().findViewById(R.id.bottom_navigation);
            if (navigation != null) {
                if (navigation.getVisibility() != View.VISIBLE) {
                    navigation.setVisibility(View.VISIBLE);
                    int height = navigation.getHeight();
                    if (height <= 0) {
                        height = (int) (submitFragment.getResources().getDisplayMetrics().density * 56.0f);
                    }
                    // Places the bar one full height below its rest position, so the animation
                    // slides it up to translation 0.
                    navigation.setTranslationY(height);
                    navigation.animate().translationY(0).setDuration(300L).start();
                }
            }
        }
        // Set even when the bar was already visible or no activity exists, so the next qualifying
        // downward scroll hides it.
        submitFragment.needsRefresh = true;
    }
}
