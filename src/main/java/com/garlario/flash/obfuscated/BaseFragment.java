package com.garlario.flash.obfuscated;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments: once the view exists it runs preInit, initData, initViews and
 * bindListeners in that order; loadData runs the first time the fragment is resumed (for a pager
 * page, when it is first shown).
 */
public class BaseFragment extends Fragment {
    /** True while the fragment is not in front. */
    public boolean isPaused;
    private boolean dataLoaded;

    public void preInit() {
    }

    public void initData() {
    }

    public void initViews(View view) {
    }

    public void bindListeners() {
    }

    public void restoreBottomNav() {
    }

    public void loadData() {
    }

    public void loadCategories() {
    }

    public void bindPageListener() {
    }

    public void setupPageListener() {
    }

    public void onDataReset() {
    }

    public void onEmptyState() {
    }

    public void updateUiState(boolean visible) {
    }

    public void setPaused(boolean paused) {
        isPaused = paused;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        preInit();
        initData();
        initViews(view);
        bindListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!dataLoaded) {
            dataLoaded = true;
            loadData();
        }
    }
}
