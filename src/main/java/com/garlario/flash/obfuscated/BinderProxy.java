/*
 * Remote interface whose asBinder returns the IBinder stored in its mutable mRemote field.
 */
package com.garlario.flash.obfuscated;

import android.os.IBinder;

public final class BinderProxy implements RemoteInterface {
    public IBinder mRemote;

    @Override
    public final IBinder asBinder() {
        return this.mRemote;
    }
}
