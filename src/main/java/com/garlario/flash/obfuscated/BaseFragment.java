package com.garlario.flash.obfuscated;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments: once the view exists it runs preInit, initData, initViews and
 * bindListeners in that order.
 */
public class BaseFragment extends Fragment {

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

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        preInit();
        initData();
        initViews(view);
        bindListeners();
    }
}
