/*
 * Abstract Binder for ServiceInterface, with a constant VERSION of 0.
 */
package com.garlario.flash.obfuscated;

import android.os.Binder;

public abstract class OpenIdStub extends Binder implements ServiceInterface {
    public static final int VERSION;

    static {
        VERSION = 0;
    }
}
