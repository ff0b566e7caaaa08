/*
 * Abstract Binder base that also implements BinderInterface, leaving the interface methods to
 * subclasses.
 */
package com.garlario.flash.obfuscated;

import android.os.Binder;

public abstract class BinderInterfaceStub extends Binder implements BinderInterface {
   public static final int defaultCode = 0;
}
