/*
 * Fetches a device identifier from one of several sources, chosen by the integer kind each
 * instance is built with. createProvider reads the id through a content provider call, using one
 * provider for kind 4 and another for every other kind. For bound services, asInterface turns an
 * IBinder into a proxy holder for kind 1, kind 3 or any other value. invokeRemote then sends raw
 * Parcel transactions through that holder's binder, so it must receive what asInterface returned
 * for the same kind. Two shared instances and the launch-reporting flags live in static state used
 * by every instance.
 */
package com.garlario.flash.obfuscated;

import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Pair;

import java.util.Timer;

public final class DeviceIdProvider implements AidlInterfaceProxy, IdProvider {
    public static final ActivityLifecycleTracker sharedGson;
    public static int mode;
    public static boolean enabled;
    public static Timer timer;
    public static boolean launched;
    public static final DeviceIdProvider oaidFallbackProvider;
    public static final DeviceIdProvider oaidProvider;
    /**
     * Picks the branch in every switch: 1, 3 and 4 have their own cases in some methods and all
     * other values take the default branch; isAvailable distinguishes only 4.
     */
    public final int kind;
    static {
        // The two preset instances use kinds 0 and 2, which reach only default branches in all
        // four switches.
        DeviceIdProvider.mode = 1;
        DeviceIdProvider.enabled = true;
        oaidProvider = new DeviceIdProvider(0);
        oaidFallbackProvider = new DeviceIdProvider(2);
        sharedGson = new ActivityLifecycleTracker();
    }
    public DeviceIdProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public IdResult createProvider(Context context) {
        switch(this.kind) {
            case 4: {
                // Stays null unless the provider answers with code 0, so callers get null for a
                // missing provider, a null bundle, a non-zero code or any exception.
                IdResult result = null;
                try {
                    Uri uri = Uri.parse("content://cn.nubia.identity/identity");
                    int sdkInt = Build.VERSION.SDK_INT;
                    // acquireContentProviderClient returns null when no provider resolves for the
                    // URI, which skips the query and yields null.
                    ContentProviderClient client = context.getContentResolver().acquireContentProviderClient(uri);
                    if(client != null) {
                        Bundle bundle;
                        try {
                            bundle = client.call("getOAID", null, null);
                        }
                        finally {
                            // Both branches release the client, so it is released whether or not
                            // the call throws.
                            if(sdkInt >= Build.VERSION_CODES.N) {
                                client.release();
                            }
                            else {
                                client.release();
                            }
                        }
                        if(bundle != null) {
                            // A missing code reads as -1 and is handled like any other non-zero
                            // code: result stays null and the message check changes nothing.
                            if(bundle.getInt("code", -1) == 0) {
                                result = new IdResult();
                                result.id = bundle.getString("id");
                            }
                            else if(TextUtils.isEmpty(bundle.getString("message"))) {
                            }
                        }
                    }
                }
                catch(Exception exception) {
                    // Every exception is swallowed here and the method returns result as it stood.
                    exception.getMessage();
                }
                return result;
            }
            default: {
                // Unlike kind 4, this branch never returns null; with no data the EmptyExtension
                // is returned with its fields unchanged.
                IdResult mCache = new EmptyExtension();
                ContentProviderClient client = null;
                Bundle oaid;
                try {
                    client = context.getContentResolver().acquireUnstableContentProviderClient(Uri.parse("content://com.pico.idprovider"));
                    // A null client means no provider resolved for the URI, leaving oaid null.
                    oaid = client != null ? client.call("request_oaid", null, null) : null;
                }
                catch(RemoteException exception) {
                    exception.printStackTrace();
                    oaid = null;
                }
                finally {
                    if(client != null) {
                        client.release();
                    }
                }
                if(oaid != null) {
                    // Missing keys fall back to a null id and forbidden false.
                    mCache.id = oaid.getString("oaid", null);
                    mCache.forbidden = oaid.getBoolean("forbidden", false);
                }
                return mCache;
            }
        }
    }

    public synchronized void reportLaunch() {
        // launched is static, so the first call on any instance reports, and later calls return
        // early while the flag stays true.
        if(DeviceIdProvider.launched) {
            return;
        }

        DeviceIdProvider.launched = true;
        MultiModeCallback callback = new MultiModeCallback("launch_app");
        callback.first = "2";
        callback.second = null;
        callback.onResultWithMessage("Convert:EventReporterV2");
    }

    @Override
    public boolean isAvailable(Context context) {
        switch(this.kind) {
            case 4: {
                // Kind 4 needs an SDK level above Android 9 (API 28), that is API 29 or later;
                // every other kind reports available.
                return Build.VERSION.SDK_INT > Build.VERSION_CODES.P;
            }
            default: {
                return true;
            }
        }
    }

    @Override
    public Object asInterface(IBinder binder) {
        // Stays null when binder is null, so every branch returns null for a null binder.
        Object service = null;
        switch(this.kind) {
            case 1: {
                // Reading the flag makes sure the stub class is initialized.
                int stubFlag = OpenDeviceIdStub.flag;
                if(binder != null) {
                    // queryLocalInterface returns an object only when the service lives in this
                    // process under this descriptor; otherwise the raw binder is wrapped so calls
                    // go through transact.
                    IInterface local = binder.queryLocalInterface("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                    if(local != null && local instanceof RemoteServiceInterface3) {
                        service = (RemoteServiceInterface3)local;
                    }
                    else {
                        // The holder only stores the binder; invokeRemote reads it back to issue
                        // the transactions.
                        OpenIdBinderHolder holder = new OpenIdBinderHolder();
                        service = holder;
                        holder.binder = binder;
                    }
                }
                return service;
            }
            case 3: {
                // Reading the flag makes sure the stub class is initialized.
                int stubFlag = DeviceIdInterfaceStub.flag;
                if(binder != null) {
                    IInterface local = binder.queryLocalInterface("com.zui.deviceidservice.IDeviceidInterface");
                    if(local != null && local instanceof RemoteInterface) {
                        service = (RemoteInterface)local;
                    }
                    else {
                        BinderProxy proxy = new BinderProxy();
                        service = proxy;
                        proxy.mRemote = binder;
                    }
                }
                return service;
            }
            default: {
                // Reading the flag makes sure the stub class is initialized.
                int stubFlag = DeviceIdServiceStub.flag;
                if(binder != null) {
                    IInterface local = binder.queryLocalInterface("com.samsung.android.deviceidservice.IDeviceIdService");
                    if(local != null && local instanceof BinderInterface) {
                        service = (BinderInterface)local;
                    }
                    else {
                        OpenIdBinderProxy proxy = new OpenIdBinderProxy();
                        service = proxy;
                        proxy.binder = binder;
                    }
                }
                return service;
            }
        }
    }

    @Override
    public Object invokeRemote(Object service) throws RemoteException {
        String s;
        switch(this.kind) {
            case 1: {
                RemoteServiceInterface3 remoteService = (RemoteServiceInterface3)service;
                if(remoteService == null) {
                    return null;
                }
                // Requires the OpenIdBinderHolder built by asInterface for kind 1; any other
                // implementation of the interface fails this cast.
                IBinder binder = ((OpenIdBinderHolder)remoteService).binder;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                    // Transaction code 1 asks for the id string; readException rethrows any
                    // exception the remote side wrote into the reply before the string is read.
                    binder.transact(1, data, reply, 0);
                    reply.readException();
                    s = reply.readString();
                }
                finally {
                    // Pooled parcels are recycled in finally, even when transact or readException
                    // throws.
                    reply.recycle();
                    data.recycle();
                }

                Parcel flagData = Parcel.obtain();
                Parcel flagReply = Parcel.obtain();
                boolean limited;
                try {
                    flagData.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                    binder.transact(2, flagData, flagReply, 0);
                    flagReply.readException();
                    // Transaction code 2 returns an int, and any non-zero value becomes true.
                    limited = flagReply.readInt() != 0;
                }
                finally {
                    flagReply.recycle();
                    flagData.recycle();
                }

                Boolean flag = limited;
                // Kind 1 yields a Pair of id and flag, for example (id, true) when the service
                // wrote 1; kind 3 and the default branch return only the String.
                return new Pair<>(s, flag);
            }
            case 3: {
                RemoteInterface remoteInterface = (RemoteInterface)service;
                if(remoteInterface == null) {
                    return null;
                }
                IBinder binder = ((BinderProxy)remoteInterface).mRemote;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                    binder.transact(1, data, reply, 0);
                    reply.readException();
                    s = reply.readString();
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }

                return s;
            }
            default: {
                OpenIdBinderProxy proxy = (OpenIdBinderProxy)(BinderInterface)service;
                // No null check comes first, so a null service throws NullPointerException here,
                // while kinds 1 and 3 return null.
                proxy.getClass();
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.samsung.android.deviceidservice.IDeviceIdService");
                    proxy.binder.transact(1, data, reply, 0);
                    reply.readException();
                    // The string is returned from inside try, and finally still recycles both
                    // parcels before the method exits.
                    return reply.readString();
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
