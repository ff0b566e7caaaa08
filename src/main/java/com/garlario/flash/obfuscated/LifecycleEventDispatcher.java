/*
 * Routes lifecycle events to one of two reactions, picked by kind. Kind 0 forwards every event to
 * the observer held inside a LifecycleController. Any other kind waits for ON_DESTROY and then
 * removes the argument MenuProvider from the receiver MenuHostHelper, ignoring all other events.
 */
package com.garlario.flash.obfuscated;

import androidx.core.view.MenuHostHelper;
import androidx.core.view.MenuProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleController;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleEventDispatcher implements LifecycleEventObserver {

    public final Object receiver;
    public final Object argument;
    public final int kind;

    public LifecycleEventDispatcher(int kind, Object receiver, Object argument) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        switch (this.kind) {
            // The observer field is read again on every event; if the field cannot be found or
            // read, the event fails with IllegalStateException.
            case 0:
                ((LifecycleEventObserver) member(LifecycleController.class, "observer", this.receiver)).onStateChanged(source, event);
                return;
            default:
                // Removal on destroy unhooks the provider once its owner's lifecycle ends.
                if (event == Lifecycle.Event.ON_DESTROY) {
                    ((MenuHostHelper) this.receiver).removeMenuProvider((MenuProvider) this.argument);
                }
                return;
        }
    }

    /** A library member that no public API reaches, read by reflection. */
    private static Object member(Class<?> owner, String name, Object target) {
        try {
            java.lang.reflect.Field field = owner.getDeclaredField(name);
            // setAccessible lets the read pass Java's access checks on a non-public field.
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
