package com.garlario.flash.obfuscated;

import android.window.OnBackInvokedCallback;


import com.google.android.material.motion.MaterialBackHandler;

import kotlin.jvm.functions.Function0;

/**
 * Back callback whose type sets what target must be: 0 a MaterialBackHandler, 1 a back action (Function0), and
 * any other value a Runnable.
 */
public final class BackInvokedAdapter implements OnBackInvokedCallback
{
    public final int type;
    public final Object target;

    public BackInvokedAdapter(final Object target, final int type) {
        super();
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onBackInvoked() {
        switch (this.type) {
            case 0: {
                ((MaterialBackHandler)this.target).handleBackInvoked();
                return;
            }
            case 1: {
                ((Function0) this.target).invoke();
                return;
            }
            default: {
                ((Runnable)this.target).run();
                return;
            }
        }
    }
}
