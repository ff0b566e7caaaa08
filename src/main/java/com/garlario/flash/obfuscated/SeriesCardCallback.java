/*
 * Callback invoked with the SeriesCardItem that was clicked.
 */
package com.garlario.flash.obfuscated;

import com.garlario.flashai.model.series.SeriesCardItem;

public interface SeriesCardCallback {
    void onSeriesCardClick(SeriesCardItem seriesCardItem);
}
