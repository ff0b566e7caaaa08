package com.garlario.flash.obfuscated;

import com.garlario.flashai.manager.SeriesCardManager;
import com.garlario.flashai.model.series.SeriesCardListResponse;
import com.garlario.flashai.ui.fragment.HomeFragment;

/**
 * Receives the home series sections one by one: each is kept for the cached path and drawn under
 * the series marker while the fragment is attached. A load error leaves the sections drawn so far.
 */
public final class SeriesCardsCallback implements SeriesCardManager.SeriesCardCallback {
    public final HomeFragment fragment;

    public SeriesCardsCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(SeriesCardListResponse response) {
        HomeFragment.seriesCards.add(response);
        if (fragment.isAdded() && fragment.seriesCardController != null) {
            fragment.seriesCardController.addSeriesSection(response);
        }
    }

    @Override
    public void onError(String errorMessage) {
    }
}
