package repeackage.com.google.android.gms.ads.identifier.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stand-in for the vendor's AIDL interface com.google.android.gms.ads.identifier.internal.IAdvertisingIdService (no registry serves it): the client side,
 * Stub.asInterface and a binder proxy that calls the bound service.
 */
public interface IAdvertisingIdService extends IInterface {
    String getId() throws RemoteException;

    boolean isLimitAdTrackingEnabled(boolean defaultValue) throws RemoteException;

    /**
     * Unlike an AIDL-generated Stub, this one never calls attachInterface and does not override
     * onTransact, so asInterface gives a Proxy even for a local subclass, and a subclass serves
     * neither getId nor isLimitAdTrackingEnabled to callers over the binder.
     */
    abstract class Stub extends android.os.Binder implements IAdvertisingIdService {
        static final String DESCRIPTOR = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";

        /** The local object, a proxy for a remote binder, or null for a null binder. */
        public static IAdvertisingIdService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IAdvertisingIdService) {
                return (IAdvertisingIdService) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static final class Proxy implements IAdvertisingIdService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String getId() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 0, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isLimitAdTrackingEnabled(boolean defaultValue) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(defaultValue ? 1 : 0);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 1, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
