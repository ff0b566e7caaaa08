package com.garlario.flash.obfuscated;

import android.content.Context;

/**
 * Listener shared by several screens; kind picks the behaviour and target is the object it acts on.
 * Kind 0 is BaseActivity's title-bar callback. Each area adds its interface and its cases.
 */
public class ActivityActionListener {
    public final Object target;
    public final int kind;

    public ActivityActionListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public ActivityActionListener(int kind) {
        this(null, kind);
    }

    public ActivityActionListener(Context context) {
        this(context, -1);
    }
}
