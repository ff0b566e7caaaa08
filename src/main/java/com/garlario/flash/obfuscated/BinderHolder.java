/*
 * Returns whatever binder was last stored in the public field, which is null until some code
 * assigns it.
 */
package com.garlario.flash.obfuscated;

import android.os.IBinder;

public final class BinderHolder implements BinderServiceInterface {
    public IBinder binder;

    @Override
    public final IBinder asBinder() {
        return binder;
    }
}
