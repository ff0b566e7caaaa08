/*
 * Abstract Binder base; reading flag, which is assigned in a static block, initializes this class.
 */
package com.garlario.flash.obfuscated;

import android.os.Binder;

public abstract class OpenDeviceIdStub extends Binder implements RemoteServiceInterface3 {
    public static final int flag;

    static {
        flag = 0;
    }
}
