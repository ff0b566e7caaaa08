/*
 * Touch listener whose mode decides what target is. In mode 0 it is a DragStartHelper that
 * receives every touch and decides whether the touch is consumed. In any other mode it is a
 * SearchView that may drop focus and hide the keyboard, and the event is never consumed.
 */
package com.garlario.flash.obfuscated;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.core.view.DragStartHelper;

import com.google.android.material.search.SearchView;

public final class SwitchingTouchListener implements View.OnTouchListener {
    public final int mode;
    public final Object target;

    public SwitchingTouchListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.mode) {
            case 0:
                return ((DragStartHelper) this.target).onTouch(view, motionEvent);
            default:
                // A touch on the content hides the keyboard when the window does not resize for it.
                SearchView searchView = (SearchView) this.target;
                if (searchView.getSoftInputMode() == WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING) {
                    searchView.clearFocusAndHideKeyboard();
                }
                // Returning false leaves the touch unconsumed, so the view's own touch handling
                // still runs.
                return false;
        }
    }
}
