/*
 * Binder receiver that unpacks incoming transactions into EventCallback's onEvent and onBundle;
 * codes other than 1 and 2 fall through to Binder's own handling.
 */
package com.garlario.flash.obfuscated;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder side of an EventCallback that the Honor id service calls back: transaction 1 carries the
 * primitive values, transaction 2 a Bundle.
 */
public abstract class EventCallbackStub extends Binder implements EventCallback {
    public static final String DESCRIPTOR = "com.hihonor.cloudservice.oaid.IOAIDCallBack";

    public EventCallbackStub() {
        // Registers this object under DESCRIPTOR, so an in-process queryLocalInterface with that
        // descriptor returns the object itself rather than a proxy.
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == 1) {
            // Rejects a parcel whose interface token is not DESCRIPTOR; the reads after it must
            // match the sender's write order: int, long, boolean as int, float, double, string.
            data.enforceInterface(DESCRIPTOR);
            onEvent(data.readInt(), data.readLong(), data.readInt() != 0, data.readFloat(), data.readDouble(), data.readString());
            reply.writeNoException();
            return true;
        }
        if (code == 2) {
            data.enforceInterface(DESCRIPTOR);
            int domain = data.readInt();
            // A leading int of zero means no Bundle was written, and null is passed on.
            Bundle bundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
            onBundle(domain, bundle);
            reply.writeNoException();
            return true;
        }
        return super.onTransact(code, data, reply, flags);
    }
}
