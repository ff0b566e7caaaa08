package com.garlario.flash.obfuscated;

import android.os.IBinder;

/**
 * Client proxy of the MSA identifier service (com.bun.lib.MsaIdInterface); remote is its binder.
 */
public final class MsaIdProxy implements RemoteServiceInterface2 {
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }
}
