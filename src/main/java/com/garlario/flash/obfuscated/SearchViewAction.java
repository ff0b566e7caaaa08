/*
 * A Runnable that performs one of four SearchView actions chosen by an int, so one class can be
 * posted for different UI steps.
 */
package com.garlario.flash.obfuscated;

import com.google.android.material.search.SearchView;

public final class SearchViewAction implements Runnable {
    public final int action;
    public final SearchView searchView;

    public SearchViewAction(SearchView searchView, int i) {
        this.action = i;
        this.searchView = searchView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // 0 clears focus and hides the keyboard, 1 requests focus and shows the keyboard, and 2
        // shows the view. Any other value shows the keyboard only when auto-show is enabled.
        switch (this.action) {
            case 0:
                this.searchView.clearFocusAndHideKeyboard();
                return;
            case 1:
                this.searchView.requestFocusAndShowKeyboard();
                return;
            case 2:
                this.searchView.show();
                return;
            default:
                if (this.searchView.isAutoShowKeyboard()) {
                    this.searchView.requestFocusAndShowKeyboard();
                }
                return;
        }
    }
}
