/*
 * Keeps an InspirationFragment's tab strip in step with its ViewPager. Only page selection is
 * handled: it marks the tab, moves the indicator under it, and scrolls the category strip to
 * center it.
 */
package com.garlario.flash.obfuscated;

import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.garlario.flashai.model.inspiration.InspirationCategory;

public final class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    public final InspirationFragment tabBar;

    public TabPageChangeListener(InspirationFragment tabBar) {
        this.tabBar = tabBar;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public final void onPageSelected(int i) {
        this.tabBar.selectTab(i);
        // The indicator moves only for a valid index when an indicator exists. A gap under one
        // pixel snaps at once; a larger gap animates over 300 ms.
        if (i >= 0 && i < this.tabBar.tabViews.size() && this.tabBar.indicator != null) {
            float x = this.tabBar.getIndicatorX((TextView) this.tabBar.tabViews.get(i));
            float x2 = this.tabBar.indicator.getX();
            if (Math.abs(x2 - x) < 1.0f) {
                this.tabBar.indicator.setX(x);
            } else {
                ValueAnimator ofFloat = ValueAnimator.ofFloat(x2, x);
                ofFloat.setDuration(300L);
                ofFloat.setInterpolator(new AccelerateDecelerateInterpolator());
                ofFloat.addUpdateListener(new PositionUpdateListener(this.tabBar, 0));
                ofFloat.start();
            }
        }
        if (i >= 0 && i < this.tabBar.tabViews.size()) {
            int targetScrollX = 0;
            if (i >= 0 && i < this.tabBar.tabViews.size()) {
                TextView textView = (TextView) this.tabBar.tabViews.get(i);
                // The strip scrolls so the tab is centered, but never below 0. For example, left
                // 400, strip width 300 and tab width 100 give 400 − 100 = 300, while left 50 gives
                // max(0, −50) = 0.
                targetScrollX = Math.max(0, textView.getLeft() - ((this.tabBar.categoryScrollView.getWidth() - textView.getWidth()) / 2));
            }
            ValueAnimator ofInt = ValueAnimator.ofInt(this.tabBar.categoryScrollView.getScrollX(), targetScrollX);
            ofInt.setDuration(300L);
            ofInt.setInterpolator(new AccelerateDecelerateInterpolator());
            ofInt.addUpdateListener(new PositionUpdateListener(this.tabBar, 1));
            ofInt.start();
        }
        ((InspirationCategory) this.tabBar.categories.get(i)).getName();
    }
}
