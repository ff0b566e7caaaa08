/*
 * Mirrors an AppBarLayout's vertical offset into the shared NestedScrollHelper flags: downEnabled
 * while the bar is fully expanded and upEnabled once it is fully collapsed.
 */
package com.garlario.flash.obfuscated;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final NestedScrollHelper state;

    public AppBarOffsetListener(NestedScrollHelper state) {
        this.state = state;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        boolean downEnabled = offset >= 0;
        // The offset runs from 0 down to minus the total scroll range, e.g. -300 with a 300px
        // range makes the sum 0, so upEnabled is true.
        boolean upEnabled = offset + appBarLayout.getTotalScrollRange() <= 0;
        NestedScrollHelper target = state;
        target.downEnabled = downEnabled;
        target.upEnabled = upEnabled;
    }
}
