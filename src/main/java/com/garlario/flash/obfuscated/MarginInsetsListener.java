package com.garlario.flash.obfuscated;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.material.search.SearchView;

/**
 * The target and both ints are read per interface: as an EventTime for analytics events, and as
 * margin layout params for window insets.
 */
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
        // The two ints are passed on in constructor order; swapping them at construction swaps
        // them in both callbacks.
        int i = this.firstValue;
        int i2 = this.secondValue;
        DefaultAnalyticsCollector.K((AnalyticsListener.EventTime) this.target, i, i2, (AnalyticsListener) obj);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        int i = this.firstValue;
        int i2 = this.secondValue;
        return SearchView.b((ViewGroup.MarginLayoutParams) this.target, i, i2, view, windowInsetsCompat);
    }
}
