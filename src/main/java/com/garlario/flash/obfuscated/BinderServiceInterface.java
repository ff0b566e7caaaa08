/*
 * Interface extending IInterface that declares no methods of its own.
 */
package com.garlario.flash.obfuscated;

import android.os.IInterface;

public interface BinderServiceInterface extends IInterface {
}
