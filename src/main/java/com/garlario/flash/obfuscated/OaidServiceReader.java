/*
 * Reads an OAID string from a bound device ID service by converting the IBinder into its AIDL
 * interface and calling getOAID. A null interface raises OaidException, and remote failures
 * surface as RemoteException.
 */
package com.garlario.flash.obfuscated;

import android.os.IBinder;
import android.os.RemoteException;

import repeackage.com.samsung.android.deviceidservice.IDeviceIdService;

public final class OaidServiceReader implements IdentifierService {
    @Override
    public final String getIdentifier(IBinder iBinder) throws RemoteException {
        IDeviceIdService asInterface = IDeviceIdService.Stub.asInterface(iBinder);
        if (asInterface == null) {
            throw new OaidException("IDeviceIdService is null");
        }
        return asInterface.getOAID();
    }
}
