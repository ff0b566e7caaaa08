package com.garlario.flash.obfuscated;

import android.os.Binder;

/**
 * Abstract; concrete subclasses supply the RemoteInterface methods. DEFAULT_CODE is 0.
 */
public abstract class OpenIdBinderStub extends Binder implements RemoteInterface {
    public static final int DEFAULT_CODE = 0;
}
