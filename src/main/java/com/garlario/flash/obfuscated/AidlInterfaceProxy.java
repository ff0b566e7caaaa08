/*
 * Declares how to turn a bound service's IBinder into an interface object and make a remote call
 * on it.
 */
package com.garlario.flash.obfuscated;

import android.os.IBinder;
import android.os.RemoteException;

public interface AidlInterfaceProxy {
    Object asInterface(IBinder service);

    Object invokeRemote(Object obj) throws RemoteException;
}
