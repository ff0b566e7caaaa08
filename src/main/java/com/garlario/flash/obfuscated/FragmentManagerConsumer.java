/*
 * Forwards configuration, trim-memory, multi-window and picture-in-picture events to the matching
 * listener stored inside a FragmentManager. The kind given at construction fixes which private
 * listener field is read and how the incoming value is cast, so each instance serves one event
 * type. The field is looked up again by reflection on every accept call.
 */
package com.garlario.flash.obfuscated;

import android.content.res.Configuration;

import androidx.core.app.MultiWindowModeChangedInfo;
import androidx.core.app.PictureInPictureModeChangedInfo;
import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentManager;

public final class FragmentManagerConsumer implements Consumer {
    public final FragmentManager manager;
    public final int kind;

    public FragmentManagerConsumer(FragmentManager manager, int kind) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public void accept(Object value) {
        // Kinds 0 to 2 expect a Configuration, an Integer trim level and a
        // MultiWindowModeChangedInfo. Every other kind is treated as picture-in-picture. A value
        // of the wrong type throws ClassCastException.
        switch (kind) {
            case 0: ((Consumer) member(FragmentManager.class, "mOnConfigurationChangedListener", manager)).accept((Configuration) value); return;
            case 1: ((Consumer) member(FragmentManager.class, "mOnTrimMemoryListener", manager)).accept((Integer) value); return;
            case 2: ((Consumer) member(FragmentManager.class, "mOnMultiWindowModeChangedListener", manager)).accept((MultiWindowModeChangedInfo) value); return;
            default: ((Consumer) member(FragmentManager.class, "mOnPictureInPictureModeChangedListener", manager)).accept((PictureInPictureModeChangedInfo) value); return;
        }
    }

    /** A library member that no public API reaches, read by reflection. */
    private static Object member(Class<?> owner, String name, Object target) {
        // A missing field or a failed access is wrapped in IllegalStateException and thrown, so
        // accept never passes on a null listener taken from a failed lookup.
        try {
            java.lang.reflect.Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
