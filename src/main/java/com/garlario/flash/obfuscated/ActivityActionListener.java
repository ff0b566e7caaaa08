package com.garlario.flash.obfuscated;

/** Holds a target for the callbacks that act on it; kind picks the action. */
public final class ActivityActionListener {
    public final Object target;
    public final int kind;

    public ActivityActionListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
