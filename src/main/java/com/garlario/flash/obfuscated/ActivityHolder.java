package com.garlario.flash.obfuscated;

import android.app.Activity;
import android.content.Intent;

/** Starts screens from an activity, for a result where one is asked for. */
public final class ActivityHolder implements ActivityLauncher {
    public final Activity activity;
    public final int kind;

    public ActivityHolder(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void startForResult(Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }
}
