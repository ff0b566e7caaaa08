package com.garlario.flash.obfuscated;

/**
 * Runnable shared by several screens (posted to views, handlers or threads); kind picks the work
 * and target is the object it works on. Each area adds its cases.
 */
public final class AnimatedPostRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public AnimatedPostRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                break;
        }
    }
}
