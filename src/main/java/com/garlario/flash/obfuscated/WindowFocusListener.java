/*
 * Window focus listener for a HomeFragment: when the window gains focus, the fragment adjusts the
 * margin of its VIP tips view.
 */
package com.garlario.flash.obfuscated;

import android.view.View;
import android.view.ViewTreeObserver;

import com.garlario.flashai.ui.fragment.HomeFragment;

public final class WindowFocusListener implements ViewTreeObserver.OnWindowFocusChangeListener
{
    public final HomeFragment fragment;

    public WindowFocusListener(final HomeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onWindowFocusChanged(final boolean hasFocus) {
        final HomeFragment fragment = this.fragment;
        if (hasFocus) {
            final View vipTipsView = fragment.vipTipsView;
            // Adjusts only when the tips view exists and is VISIBLE; a null, INVISIBLE or GONE
            // view is left alone.
            if (vipTipsView != null && vipTipsView.getVisibility() == View.VISIBLE) {
                fragment.adjustVipTipsMargin();
            }
        }
        else {
            boolean dataLoaded = HomeFragment.dataLoaded;
            fragment.getClass();
        }
    }
}
