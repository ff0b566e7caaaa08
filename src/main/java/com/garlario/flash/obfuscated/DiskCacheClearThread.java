/*
 * Clears Glide's on-disk image cache on a separate thread, using the settings activity as context,
 * because Glide requires clearDiskCache to run off the main thread.
 */
package com.garlario.flash.obfuscated;

import com.bumptech.glide.Glide;
import com.garlario.flashai.ui.activity.SettingsActivity;

public final class DiskCacheClearThread extends Thread {
    public final SettingsActivity activity;

    public DiskCacheClearThread(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Glide.get(activity).clearDiskCache();
    }
}
