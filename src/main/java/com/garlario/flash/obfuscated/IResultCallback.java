/*
 * Binder-style interface with one callback that takes a result code and a Bundle.
 */
package com.garlario.flash.obfuscated;

import android.os.Bundle;
import android.os.IInterface;

public interface IResultCallback extends IInterface {
    void onResult(int code, Bundle bundle);
}
