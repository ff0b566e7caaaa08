/*
 * Abstract Binder base implementing RemoteCallback, with a transaction code constant of zero.
 */
package com.garlario.flash.obfuscated;

import android.os.Binder;

public abstract class AidlStubBase extends Binder implements RemoteCallback {
  public static final int TRANSACTION_DEFAULT;

  static {
    TRANSACTION_DEFAULT = 0;
  }
}
