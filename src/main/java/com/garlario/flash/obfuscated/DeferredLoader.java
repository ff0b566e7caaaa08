/*
 * Runnable that, when run, adds the status-bar masks to the activity through MaskLayoutHelper,
 * passing a GuideMaskCallback built from the guide, the other mask list, the height and the
 * status-bar list.
 */
package com.garlario.flash.obfuscated;

import android.app.Activity;

import java.util.ArrayList;

public final class DeferredLoader implements Runnable {
    public final GuideController guide;
    public final Activity activity;
    public final ArrayList statusBarMaskList;
    public final ArrayList nonStatusBarMaskList;
    public final int height;

    public DeferredLoader(GuideController guide, Activity activity, ArrayList statusBarMaskList, ArrayList nonStatusBarMaskList, int height) {
        this.guide = guide;
        this.activity = activity;
        this.statusBarMaskList = statusBarMaskList;
        this.nonStatusBarMaskList = nonStatusBarMaskList;
        this.height = height;
    }

    @Override
    public final void run() {
        // getClass serves only as a null check: a null guide throws before any mask is added.
        this.guide.getClass();
        MaskLayoutHelper.addMasks(this.activity, this.statusBarMaskList, new IdProviderAdapter(20), new GuideMaskCallback(this.guide, this.nonStatusBarMaskList, this.height, this.statusBarMaskList));
    }
}
