package com.garlario.flash.obfuscated;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.garlario.flashai.device.DeviceManager;

/**
 * Base of the app's fragments. Each subclass inflates its own layout in onCreateView; once the view
 * exists, onViewCreated runs the set-up hooks below in a fixed order (view binding, data, listeners,
 * first load). A subclass overrides the hooks it uses; the others do nothing.
 */
public class BaseFragment extends Fragment {
    /** Set by onPause/onResume of the tab pages (HomeFragment, InspirationFragment). */
    public boolean paused;
    /** True while a request started by this page runs (login/register forms). */
    public boolean loading;
    /** MainActivity hands the first back press to the page only once. */
    public boolean backPressHandled;
    /** The device store, set when the view is created; a retry asks it for the device id. */
    public DeviceManager deviceManager;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        deviceManager = DeviceManager.getInstance(requireContext());
        preInit();
        initView(view);
        initViews(view);
        bindViews(view);
        initData();
        initObservers();
        initListeners();
        bindListeners();
        afterViewCreated(view);
        bindScrollView();
        loadContent();
        loadData();
    }

    public void preInit() {
    }

    public void initView(View view) {
    }

    public void initViews(View view) {
    }

    public void bindViews(View view) {
    }

    public void initData() {
    }

    public void initObservers() {
    }

    public void initListeners() {
    }

    public void bindListeners() {
    }

    public void afterViewCreated(View view) {
    }

    public void bindScrollView() {
    }

    public void loadContent() {
    }

    public void loadData() {
    }

    public void bindPageListener() {
    }

    public void loadCategories() {
    }

    public void setupPageListener() {
    }

    public void onDataReset() {
    }

    public void onEmptyState() {
    }

    public void restoreBottomNav() {
    }

    public void updateUiState(boolean visible) {
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /** Back to the page's first state before a retry. */
    public void resetState() {
    }

    /** A load that may start over from the first page. */
    public void loadData(boolean refresh) {
        loadData();
    }

    /** Registers the device for an id; once it has one, the page loads again when reload is set. */
    public void requestDeviceUuid(boolean reload) {
        deviceManager.registerDevice(new DeviceManager.DeviceRegistrationCallback() {
            @Override
            public void onSuccess(String deviceUuid) {
                if (reload && isAdded()) {
                    loadData(true);
                }
            }

            @Override
            public void onFailure(String errorMessage) {
            }
        });
    }

    /** Returns true when the page consumed the back press. */
    public boolean handleBackPress() {
        return false;
    }
}
