package com.garlario.flash.obfuscated;

import android.os.IInterface;

/**
 * Binder interface of one vendor identifier service; the proxy that implements it keeps the
 * remote binder.
 */
public interface RemoteInterface extends IInterface {
}
