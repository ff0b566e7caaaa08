/*
 * Binds an ID service and records the identifier it yields in the shared static ActivityTask.oaid.
 * bindService creates the connection and starts a BIND_AUTO_CREATE bind. When Android calls
 * onServiceConnected, the IdentifierService turns the binder into an ID, which is stored, or an
 * empty string on failure. The connection is then unbound, so each bind yields one reading.
 */
package com.garlario.flash.obfuscated;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.Objects;

public final class AppServiceConnection implements ServiceConnection {
    public final Context appContext;
    public final IdProviderAdapter callback;
    public final IdentifierService provider;

    public AppServiceConnection(Context context, IdProviderAdapter idProviderAdapter, IdentifierService identifierService) {
        // The same context is kept for both the bind and the later unbind, which must use the
        // context that bound.
        if (context instanceof Application) {
            this.appContext = context;
        } else {
            this.appContext = context.getApplicationContext();
        }
        this.callback = idProviderAdapter;
        this.provider = identifierService;
    }

    /**
     * A refused bind or a thrown exception leaves the cached OAID as an empty string.
     */
    public static void bindService(Context context, Intent intent, IdProviderAdapter idProviderAdapter, IdentifierService identifierService) {
        AppServiceConnection appServiceConnection = new AppServiceConnection(context, idProviderAdapter, identifierService);
        try {
            // A false return means the bind was refused; turning it into OaidException routes that
            // case into the same catch that stores an empty ID.
            if (appServiceConnection.appContext.bindService(intent, appServiceConnection, Context.BIND_AUTO_CREATE)) {
                Objects.toString(intent);
            } else {
                throw new OaidException("Service binding failed");
            }
        } catch (Exception unused) {
            appServiceConnection.callback.getClass();
            ActivityTask.oaid = "";
        }
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        componentName.getClassName();
        try {
            String identifier = this.provider.getIdentifier(iBinder);
            // A null or empty identifier is treated as failure, so this path stores either a
            // non-empty ID or an empty string, never null.
            if (identifier == null || identifier.length() == 0) {
                throw new OaidException("OAID/AAID acquire failed");
            }
            this.callback.getClass();
            ActivityTask.oaid = identifier;
        } catch (Exception unused) {
            this.callback.getClass();
            ActivityTask.oaid = "";
        } catch (Throwable th) {
            try {
                this.appContext.unbindService(this);
                componentName.getClassName();
            } catch (Exception unused2) {
            }
            throw th;
        }
        // After success or a caught failure, the service is unbound; errors from unbind are
        // ignored.
        try {
            this.appContext.unbindService(this);
            componentName.getClassName();
        } catch (Exception unused3) {
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        componentName.getClassName();
    }
}
