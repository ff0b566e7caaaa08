/*
 * Binder callback interface that receives either a Bundle or a fixed set of primitive values plus
 * a string, each tagged with an int domain.
 */
package com.garlario.flash.obfuscated;

import android.os.Bundle;
import android.os.IInterface;

public interface EventCallback extends IInterface {
    void onBundle(int domain, Bundle bundle);

    void onEvent(int domain, long value1, boolean value2, float value3, double value4, String value5);
}
