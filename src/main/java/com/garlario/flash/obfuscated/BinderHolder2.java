/*
 * Holds a remote binder assigned by callers and returns it from asBinder, which gives null until
 * it is set.
 */
package com.garlario.flash.obfuscated;

import android.os.IBinder;

public final class BinderHolder2 implements RemoteServiceInterface {
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }
}
