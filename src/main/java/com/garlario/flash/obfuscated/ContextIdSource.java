/*
 * Binds to the identifier service by intent action and reads the identifier over the returned
 * binder. The superclass drives the binding, and this object answers its call steps.
 */
package com.garlario.flash.obfuscated;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

/**
 * Reads the OAID from the system's own MSA service ("android.service.action.msa"), when the
 * device has one.
 */
public final class ContextIdSource extends IntentBasedProvider implements AidlInterfaceProxy {
    public final Context context;

    public ContextIdSource(Context context) {
        super("android.service.action.msa");
        this.context = context;
    }

    @Override
    public final Intent buildIntent(Context context) {
        Intent intent = new Intent(this.action);
        // Setting the package makes the intent explicit, so only that package's service can answer
        // the action.
        intent.setPackage("com.android.creator");
        return intent;
    }

    @Override
    public final AidlInterfaceProxy getCallParams() {
        // This object is its own call handler, so asInterface and invokeRemote below serve the
        // binding.
        return this;
    }

    @Override
    public final Object asInterface(IBinder service) {
        // The raw binder is passed on unwrapped; OaidIdSupplier makes the transaction on it in
        // invokeRemote.
        return service;
    }

    @Override
    public final Object invokeRemote(Object obj) throws RemoteException {
        return new OaidIdSupplier().getIdentifier((IBinder) obj);
    }
}
