/*
 * Reads the OAID identifier from a bound Binder service by converting the binder into its
 * IOAIDInterface proxy.
 */
package com.garlario.flash.obfuscated;

import android.os.IBinder;
import android.os.RemoteException;

import repeackage.com.qiku.id.IOAIDInterface;

public final class OaidIdSupplier implements IdentifierService {
   @Override
   public final String getIdentifier(IBinder binder) throws RemoteException {
		IOAIDInterface oaidInterface = IOAIDInterface.Stub.asInterface(binder);
		// A null interface ends the lookup with an OaidException instead of returning null.
		if (oaidInterface == null) {
			throw new OaidException("IdsSupplier is null");
		} else {
			return oaidInterface.getOAID();
		}
   }
}
