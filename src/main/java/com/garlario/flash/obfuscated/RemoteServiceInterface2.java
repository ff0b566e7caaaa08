/*
 * Marker interface for a Binder IInterface; it adds no methods.
 */
package com.garlario.flash.obfuscated;

import android.os.IInterface;

public interface RemoteServiceInterface2 extends IInterface {
}
