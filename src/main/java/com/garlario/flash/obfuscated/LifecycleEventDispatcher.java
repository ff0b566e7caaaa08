package com.garlario.flash.obfuscated;

import androidx.core.view.MenuHostHelper;
import androidx.core.view.MenuProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleController;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * One observer class serves two targets chosen by kind. Kind 0 forwards to LifecycleController,
 * and any other value forwards to MenuHostHelper.
 */
public final class LifecycleEventDispatcher implements LifecycleEventObserver {

    public final Object receiver;
    public final Object argument;
    public final int kind;

    /**
     * receiver and argument must match the casts for the chosen kind, or the first lifecycle event
     * throws ClassCastException.
     */
    public LifecycleEventDispatcher(int kind, Object receiver, Object argument) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        switch (this.kind) {
            case 0:
                LifecycleController.a((LifecycleController) this.receiver, (CallbackBase) this.argument, source, event);
                return;
            default:
                MenuHostHelper.b((MenuHostHelper) this.receiver, (MenuProvider) this.argument, source, event);
                return;
        }
    }
}
