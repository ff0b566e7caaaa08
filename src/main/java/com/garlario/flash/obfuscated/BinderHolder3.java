/*
 * RemoteCallback whose asBinder returns the binder field, which stays null until it is assigned.
 */
package com.garlario.flash.obfuscated;

import android.os.IBinder;

public final class BinderHolder3 implements RemoteCallback
{
    public IBinder binder;

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}
