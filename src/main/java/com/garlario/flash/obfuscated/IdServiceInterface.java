/*
 * An IInterface subtype with no members of its own.
 */
package com.garlario.flash.obfuscated;

import android.os.IInterface;

public interface IdServiceInterface extends IInterface {
}
