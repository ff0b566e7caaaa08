/*
 * RemoteServiceInterface3 that exposes its public binder field, possibly null, through asBinder.
 */
package com.garlario.flash.obfuscated;

import android.os.IBinder;

public final class OpenIdBinderHolder implements RemoteServiceInterface3 {
    public IBinder binder;

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}
