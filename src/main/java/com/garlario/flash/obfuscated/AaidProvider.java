/*
 * Reads the advertising ID through the IAdvertisingIdService interface of a bound service's
 * binder. When the service reports limited ad tracking it throws OaidException; otherwise it
 * returns the getId result as is.
 */
package com.garlario.flash.obfuscated;

import android.os.IBinder;
import android.os.RemoteException;

import repeackage.com.google.android.gms.ads.identifier.internal.IAdvertisingIdService;

public final class AaidProvider implements IdentifierService {
    @Override
    public final String getIdentifier(IBinder iBinder) throws RemoteException {
        IAdvertisingIdService asInterface = IAdvertisingIdService.Stub.asInterface(iBinder);
        if (asInterface.isLimitAdTrackingEnabled(true)) {
            throw new OaidException("AAID acquire failed");
        }
        return asInterface.getId();
    }
}
