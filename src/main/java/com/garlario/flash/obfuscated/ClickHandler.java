package com.garlario.flash.obfuscated;

import com.garlario.flashai.model.series.SeriesCardItem;

/**
 * Click handler shared by several owners; kind picks the behaviour. Kind 14: a home series card
 * click goes to the card listener that the series card controller holds.
 */
public final class ClickHandler implements SeriesCardCallback {
    public final Object owner;
    public final int kind;

    public ClickHandler(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onSeriesCardClick(SeriesCardItem item) {
        switch (kind) {
            case 14:
                SeriesCardCallback listener = ((MultiModeCallback) owner).cardListener;
                if (listener != null) {
                    listener.onSeriesCardClick(item);
                }
                return;
            default:
                return;
        }
    }
}
