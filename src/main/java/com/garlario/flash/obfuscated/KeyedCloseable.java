/*
 * Abstract closeable outcome whose class initialization fails when SuccessOutcome.Key is null.
 */
package com.garlario.flash.obfuscated;

import java.io.Closeable;

public abstract class KeyedCloseable extends SuccessOutcome implements Closeable {
    static {
        Intrinsics.checkNotNullParameter(SuccessOutcome.Key, "baseKey");
    }
}
