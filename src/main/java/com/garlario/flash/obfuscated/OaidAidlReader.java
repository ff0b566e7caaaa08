/*
 * Turns the binder of a connected identifier service into an OAID string through
 * IDidAidlInterface. A null interface, or isSupport returning false, ends in OaidException instead
 * of a value. Remote failures surface as RemoteException.
 */
package com.garlario.flash.obfuscated;

import android.os.IBinder;
import android.os.RemoteException;

import repeackage.com.asus.msa.SupplementaryDID.IDidAidlInterface;

public final class OaidAidlReader implements IdentifierService {
    @Override
    public final String getIdentifier(IBinder iBinder) throws RemoteException {
        IDidAidlInterface asInterface = IDidAidlInterface.Stub.asInterface(iBinder);
        if (asInterface != null) {
            if (asInterface.isSupport()) {
                return asInterface.getOAID();
            }
            throw new OaidException("IDidAidlInterface#isSupport return false");
        }
        throw new OaidException("IDidAidlInterface is null");
    }
}
