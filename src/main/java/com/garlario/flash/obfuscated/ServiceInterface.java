package com.garlario.flash.obfuscated;

import android.os.IInterface;

/**
 * Extends Android's IInterface without adding any methods of its own.
 */
public interface ServiceInterface extends IInterface {


}
