package com.garlario.flash.obfuscated;

import android.os.IInterface;

/**
 * Binder interface declaring nothing beyond IInterface's asBinder.
 */
public interface RemoteCallback extends IInterface {
}
