/*
 * Turns a bound IBinder into the device-ID service interface and returns its OAID, throwing
 * OaidException when the interface is null or reports no support, so callers get an exception
 * rather than a null interface.
 */
package com.garlario.flash.obfuscated;

import android.os.IBinder;
import android.os.RemoteException;

import repeackage.com.zui.deviceidservice.IDeviceidInterface;

public final class ZuiOaidSource implements IdentifierService {
    @Override
    public final String getIdentifier(IBinder iBinder) throws RemoteException {
        IDeviceidInterface deviceIdInterface = IDeviceidInterface.Stub.asInterface(iBinder);
        
        if (deviceIdInterface == null) {
            throw new OaidException("IDeviceidInterface is null");
        }
        
        if (!deviceIdInterface.isSupport()) {
            throw new OaidException("IDeviceidInterface#isSupport return false");
        }
        
        return deviceIdInterface.getOAID();
    }
}
