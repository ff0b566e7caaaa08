/*
 * Keeps a MainActivity's bottom navigation and title bar in step with its ViewPager2: each
 * selected position goes to both, navigation first, so page and tab indexes must match.
 */
package com.garlario.flash.obfuscated;

import androidx.viewpager2.widget.ViewPager2;

import com.garlario.flashai.ui.activity.MainActivity;

public final class MainPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final MainActivity activity;

    public MainPageChangeListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override  // androidx.viewpager2.widget.ViewPager2$OnPageChangeCallback
    public final void onPageSelected(int position) {
        MainActivity activity = this.activity;
        activity.bottomNavigation.setSelectedItem(position);
        activity.updateTitleBarVisibility(position);
    }
}
