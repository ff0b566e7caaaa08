/*
 * Holds a target and two ints and serves two roles. As a ListenerSet event it reports a surface
 * size change, treating target as the event time and the ints as width and height. As an insets
 * listener it treats target as margin layout params and sets the left and right margins to the
 * base ints plus the system window insets. Which role is valid depends on what target was built
 * with, and a wrong cast throws ClassCastException.
 */
package com.garlario.flash.obfuscated;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class MarginInsetsListener implements ListenerSet.Event, OnApplyWindowInsetsListener {
    public final Object target;
    public final int firstValue;
    public final int secondValue;

    public MarginInsetsListener(Object obj, int i, int i2) {
        this.target = obj;
        this.firstValue = i;
        this.secondValue = i2;
    }

    @Override
    public void invoke(Object obj) {
        int i = this.firstValue;
        int i2 = this.secondValue;
        ((AnalyticsListener) obj).onSurfaceSizeChanged((AnalyticsListener.EventTime) this.target, i, i2);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        int i = this.firstValue;
        int i2 = this.secondValue;
        // SearchView's divider insets: the side margins grow by the system window insets.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) this.target;
        // Margins are recomputed from the stored base values on each call, so repeated inset
        // dispatches don't pile up. For example, base 16 with a 24 inset gives 40 every time.
        layoutParams.leftMargin = i + windowInsetsCompat.getSystemWindowInsetLeft();
        layoutParams.rightMargin = i2 + windowInsetsCompat.getSystemWindowInsetRight();
        // The insets are returned as received, not consumed, so later listeners still see them.
        return windowInsetsCompat;
    }
}
