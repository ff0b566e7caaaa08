/*
 * Adapts four kinds of owner to SavedStateRegistry.SavedStateProvider, chosen by kind. Kind 0
 * saves a ComponentActivity's activity-result registry into a new Bundle, and kind 1 prepares a
 * FragmentActivity and returns an empty Bundle. Kind 2 returns FragmentManager's
 * saveAllStateInternal result, and any other kind delegates to a SavedStateHandle's own provider.
 * Kinds 1 and 2 reach library members through the two reflection helpers.
 */
package com.garlario.flash.obfuscated;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.SavedStateHandle;
import androidx.savedstate.SavedStateRegistry;

public final class SavedStateProviderAdapter implements SavedStateRegistry.SavedStateProvider {
    public final int kind;
    /**
     * Must match kind, because each branch casts it to a different type; a wrong pairing fails
     * with ClassCastException.
     */
    public final Object owner;

    public SavedStateProviderAdapter(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override // androidx.savedstate.SavedStateRegistry.SavedStateProvider
    public final Bundle saveState() {
        switch (this.kind) {
            case 0:
                Bundle outState = new Bundle();
                ((ComponentActivity) this.owner).getActivityResultRegistry().onSaveInstanceState(outState);
                return outState;
            case 1:
                // Marks the fragments created and stops their lifecycle before the state is saved.
                FragmentActivity activity = (FragmentActivity) this.owner;
                call(FragmentActivity.class, "markFragmentsCreated", activity);
                ((LifecycleRegistry) member(FragmentActivity.class, "mFragmentLifecycleRegistry", activity)).handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                return new Bundle();
            case 2:
                return (Bundle) call(FragmentManager.class, "saveAllStateInternal", this.owner);
            default:
                return ((SavedStateHandle) this.owner).savedStateProvider().saveState();
        }
    }

    /** A library member that no public API reaches, read by reflection. */
    private static Object member(Class<?> owner, String name, Object target) {
        try {
            // getDeclaredField finds only fields declared on owner itself, not on its
            // superclasses. A missing name or an access failure becomes an unchecked
            // IllegalStateException that wraps the cause.
            java.lang.reflect.Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A library method that no public API reaches, called by reflection. */
    private static Object call(Class<?> owner, String name, Object target) {
        try {
            // getDeclaredMethod with no parameter types matches only a no-argument method declared
            // on owner. invoke runs it on target and returns its result, or null for a void
            // method.
            java.lang.reflect.Method method = owner.getDeclaredMethod(name);
            method.setAccessible(true);
            return method.invoke(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
