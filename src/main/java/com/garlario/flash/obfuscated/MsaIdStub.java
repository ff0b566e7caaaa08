package com.garlario.flash.obfuscated;

import android.os.Binder;

/**
 * Service-side stub of the MSA identifier interface; reading VERSION initializes the class.
 */
public abstract class MsaIdStub extends Binder implements RemoteServiceInterface2 {
    public static final int VERSION;

    static {
        VERSION = 0;
    }
}
