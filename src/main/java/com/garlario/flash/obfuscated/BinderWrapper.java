/*
 * Holds a remote binder and hands it back from asBinder, so the binder can be used wherever a
 * ServiceInterface is expected.
 */
package com.garlario.flash.obfuscated;

import android.os.IBinder;

public final class BinderWrapper implements ServiceInterface {
    public IBinder remote;

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.remote;
    }
}
