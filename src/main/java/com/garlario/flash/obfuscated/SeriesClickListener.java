/*
 * Click handler that reports its series card item to an optional callback. Both modes behave the
 * same: they read the item's title, then call onSeriesCardClick with the item when a callback is
 * set.
 */
package com.garlario.flash.obfuscated;

import android.view.View;

import com.garlario.flashai.model.series.SeriesCardItem;

public final class SeriesClickListener implements View.OnClickListener {
    public final int mode;
    public final SeriesCardItem item;
    public final SeriesCardCallback callback;

    /**
     * The item must not be null, because onClick calls getTitle on it before checking the
     * callback.
     */
    public SeriesClickListener(SeriesCardItem seriesCardItem, SeriesCardCallback callbackAction, int i) {
        this.mode = i;
        this.item = seriesCardItem;
        this.callback = callbackAction;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                SeriesCardItem seriesCardItem = this.item;
                seriesCardItem.getTitle();
                SeriesCardCallback callbackAction = this.callback;
                // The callback may be null, in which case the click is ignored after the title is
                // read.
                if (callbackAction != null) {
                    callbackAction.onSeriesCardClick(seriesCardItem);
                }
                return;
            default:
                SeriesCardItem seriesCardItem3 = this.item;
                seriesCardItem3.getTitle();
                SeriesCardCallback callbackAction2 = this.callback;
                if (callbackAction2 != null) {
                    callbackAction2.onSeriesCardClick(seriesCardItem3);
                }
                return;
        }
    }
}
