/*
 * Callback contract for starting and finishing an item selection from an activity, passing
 * selected and available or result lists, a gallery flag and a ListCallback2.
 */
package com.garlario.flash.obfuscated;

import android.app.Activity;

import java.util.ArrayList;

public interface ActivityRequestHandler {
    void onSelectionRequested(Activity sourceActivity, ArrayList selectedItems, ArrayList availableItems, boolean isGallery, ListCallback2 mediaSelector);

    void onSelectionResult(Activity sourceActivity, ArrayList selectedItems, ArrayList resultItems, boolean isGallery, ListCallback2 mediaSelector);
}
