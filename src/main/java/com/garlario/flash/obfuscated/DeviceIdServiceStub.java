package com.garlario.flash.obfuscated;

import android.os.Binder;

/**
 * Service-side stub of a vendor identifier interface; reading flag initializes the class.
 */
public abstract class DeviceIdServiceStub extends Binder implements BinderInterface {
    public static final int flag;

    static {
        flag = 0;
    }
}
