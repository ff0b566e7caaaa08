/*
 * Client-side proxy that packs register and unregister requests for an event callback into Parcels
 * and sends them over the remote binder as transactions 2 and 3. Each call writes the interface
 * token, then the callback as a strong binder, then makes a synchronous transact call and rethrows
 * any exception written into the reply.
 */
package com.garlario.flash.obfuscated;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class OaidServiceProxy implements IdServiceInterface {
    public IBinder remote;

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.remote;
    }

    public final void registerCallback(EventCallback eventCallback) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("com.hihonor.cloudservice.oaid.IOAIDService");
            // The callback is cast to EventCallbackStub so it can be written as a binder; a null
            // callback writes a null binder.
            obtain.writeStrongBinder(eventCallback != null ? (EventCallbackStub) eventCallback : null);
            if (!this.remote.transact(2, obtain, obtain2, 0)) {
                int transactionCode = BinderStub3.transactionCode;
            }
            obtain2.readException();
        } finally {
            // Both parcels come from the shared pool, and they are recycled even when transact or
            // readException throws.
            obtain2.recycle();
            obtain.recycle();
        }
    }

    public final void unregisterCallback(EventCallback eventCallback) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("com.hihonor.cloudservice.oaid.IOAIDService");
            obtain.writeStrongBinder(eventCallback != null ? (EventCallbackStub) eventCallback : null);
            if (!this.remote.transact(3, obtain, obtain2, 0)) {
                int transactionCode = BinderStub3.transactionCode;
            }
            obtain2.readException();
        } finally {
            obtain2.recycle();
            obtain.recycle();
        }
    }
}
