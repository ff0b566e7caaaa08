/*
 * A Consumer bound to one FragmentActivity that ignores its argument. Each call reads the
 * activity's FragmentController from the private mFragments field by reflection and tells it that
 * state is not saved.
 */
package com.garlario.flash.obfuscated;

import android.content.Intent;
import android.content.res.Configuration;

import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentController;

public final class FragmentActivityConsumer implements Consumer {
    public final int mode;
    public final FragmentActivity activity;

    public FragmentActivityConsumer(FragmentActivity fragmentActivity, int i) {
        this.mode = i;
        this.activity = fragmentActivity;
    }

    @Override // androidx.core.util.Consumer
    public final void accept(Object obj) {
        // Mode 0 and every other mode reach the same noteStateNotSaved call.
        switch (this.mode) {
            case 0:
                ((FragmentController) member(FragmentActivity.class, "mFragments", this.activity)).noteStateNotSaved();
                return;
            default:
                ((FragmentController) member(FragmentActivity.class, "mFragments", this.activity)).noteStateNotSaved();
                return;
        }
    }

    /** A library member that no public API reaches, read by reflection. */
    private static Object member(Class<?> owner, String name, Object target) {
        try {
            java.lang.reflect.Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            // A missing or unreadable field is rethrown as an unchecked IllegalStateException that
            // wraps the reflective error.
            throw new IllegalStateException(e);
        }
    }
}
