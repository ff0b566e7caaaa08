package com.garlario.flash.obfuscated;

import android.content.Intent;
import android.content.res.Configuration;

import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentActivity;

public final class FragmentActivityConsumer implements Consumer {
    public final int mode;
    public final FragmentActivity activity;

    public FragmentActivityConsumer(FragmentActivity fragmentActivity, int i) {
        this.mode = i;
        this.activity = fragmentActivity;
    }

    @Override // androidx.core.util.Consumer
    public final void accept(Object obj) {
        // Mode 0 expects a Configuration and any other mode an Intent. A value of the wrong type
        // throws ClassCastException.
        switch (this.mode) {
            case 0:
                FragmentActivity.l(this.activity, (Configuration) obj);
                return;
            default:
                FragmentActivity.n(this.activity, (Intent) obj);
                return;
        }
    }
}
