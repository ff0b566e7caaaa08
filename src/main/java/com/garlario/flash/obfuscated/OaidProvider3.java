/*
 * Reads the OAID advertising identifier from a bound service by wrapping its IBinder in the
 * IdsSupplier stub.
 */
package com.garlario.flash.obfuscated;

import android.os.IBinder;
import android.os.RemoteException;

import repeackage.com.android.creator.IdsSupplier;

public final class OaidProvider3 implements IdentifierService {
    @Override // com.garlario.flash.obfuscated.IdentifierService
    public final String getIdentifier(IBinder service) throws RemoteException {
        IdsSupplier supplier = IdsSupplier.Stub.asInterface(service);
        // An AIDL asInterface returns null for a null binder; that case is reported as an
        // OaidException.
        if (supplier == null) {
            throw new OaidException("IdsSupplier is null");
        }
        return supplier.getOAID();
    }
}
