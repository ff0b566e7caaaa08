/*
 * Turns a bound service binder into an identifier string: it wraps the binder as IDeviceIdManager
 * and calls getOAID with the package name taken from the holder's context.
 */
package com.garlario.flash.obfuscated;

import android.os.IBinder;
import android.os.RemoteException;

import repeackage.com.coolpad.deviceidsupport.IDeviceIdManager;

public final class OaidProvider2 implements IdentifierService {

    public final OaidProvider holder;

    public OaidProvider2(OaidProvider holder) {
        this.holder = holder;
    }

    @Override
    public final String getIdentifier(IBinder iBinder) throws RemoteException {
        IDeviceIdManager manager = IDeviceIdManager.Stub.asInterface(iBinder);
        // A null interface is reported as an OaidException here, instead of failing with a null
        // pointer on the getOAID call.
        if (manager == null) {
            throw new OaidException("IDeviceIdManager is null");
        }

        String packageName = holder.context.getPackageName();
        return manager.getOAID(packageName);
    }
}
