/*
 * Abstract Binder implementing RemoteInterface, with a static transactionId fixed at 0.
 */
package com.garlario.flash.obfuscated;

import android.os.Binder;

public abstract class AidlStubBinder extends Binder implements RemoteInterface {
    public static final int transactionId;

    static {
        transactionId = 0;
    }
}
