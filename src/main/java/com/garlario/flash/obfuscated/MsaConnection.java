package com.garlario.flash.obfuscated;

import android.os.IBinder;
import android.os.RemoteException;

/**
 * Reads the OAID from the bound MSA service through IdProviderAdapter's MsaIdInterface proxy.
 */
public final class MsaConnection implements IdentifierService {
    @Override
    public final String getIdentifier(IBinder iBinder) throws RemoteException {
        IdProviderAdapter msa = new IdProviderAdapter(0);
        Object service = msa.asInterface(iBinder);
        if (service == null) {
            throw new OaidException("MsaIdInterface is null");
        }
        return (String) msa.invokeRemote(service);
    }
}
