/*
 * Abstract Binder base implementing IdServiceInterface, with transaction code 0.
 */
package com.garlario.flash.obfuscated;

import android.os.Binder;

public abstract class BinderStub3 extends Binder implements IdServiceInterface {
    public static final int transactionCode = 0;
}
