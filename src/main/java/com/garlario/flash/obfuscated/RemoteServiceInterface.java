/*
 * IInterface subtype that declares no methods of its own.
 */
package com.garlario.flash.obfuscated;

import android.os.IInterface;

public interface RemoteServiceInterface extends IInterface {
}
