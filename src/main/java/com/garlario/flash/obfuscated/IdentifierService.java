/*
 * Fetches a string identifier through a binder; remote failures surface as RemoteException.
 */
package com.garlario.flash.obfuscated;

import android.os.IBinder;
import android.os.RemoteException;

public interface IdentifierService {
    String getIdentifier(IBinder iBinder) throws RemoteException;
}
