/*
 * Describes a view to build for the application: its layout, top and bottom margins, corner radius
 * and scroll threshold.
 */
package com.garlario.flash.obfuscated;

import android.view.View;

import com.garlario.flashai.FlashDreamApplication;

public interface ViewProvider {
    View createView(FlashDreamApplication flashDreamApplication);

    int getLayoutId();

    float getScrollThreshold();

    int getMarginBottom();

    float getCornerRadius();

    int getMarginTop();
}
