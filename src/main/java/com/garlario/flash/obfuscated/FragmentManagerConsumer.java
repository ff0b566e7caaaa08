package com.garlario.flash.obfuscated;

import android.content.res.Configuration;

import androidx.core.app.MultiWindowModeChangedInfo;
import androidx.core.app.PictureInPictureModeChangedInfo;
import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentManager;

/**
 * Passes a value to one FragmentManager static handler chosen by kind. The value's runtime type
 * must match that kind or the cast throws.
 */
public final class FragmentManagerConsumer implements Consumer {
    public final FragmentManager manager;
    public final int kind;

    public FragmentManagerConsumer(FragmentManager manager, int kind) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 0: FragmentManager.e(manager, (Configuration) value); return;
            case 1: FragmentManager.a(manager, (Integer) value); return;
            case 2: FragmentManager.d(manager, (MultiWindowModeChangedInfo) value); return;
            // Any kind other than 0, 1 or 2 is handled as a picture-in-picture change.
            default: FragmentManager.c(manager, (PictureInPictureModeChangedInfo) value); return;
        }
    }
}
