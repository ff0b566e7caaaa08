/*
 * Abstract Binder base for the service interface, exposing a constant default code of zero.
 */
package com.garlario.flash.obfuscated;

import android.os.Binder;

public abstract class BinderStub extends Binder implements BinderServiceInterface {
    public static final int defaultCode;

    static {
        defaultCode = 0;
    }
}
