package com.garlario.flash.obfuscated;

import android.view.View;

import com.google.android.material.search.SearchView;

public final class SearchViewClickListener implements View.OnClickListener
{
    public final int mode;
    public final SearchView searchView;

    public SearchViewClickListener(SearchView searchView, int mode) {
        this.mode = mode;
        this.searchView = searchView;
    }

    @Override
    public final void onClick(View v) {
        // Any mode other than 0 or 1 falls through to SearchView.a.
        switch(mode) {
            case 0:
                searchView.show();
                return;
            case 1:
                searchView.clearText();
                if (searchView.isAutoShowKeyboard()) {
                    searchView.requestFocusAndShowKeyboard();
                }
                return;
            default:
                searchView.hide();
                return;
        }
    }
}
