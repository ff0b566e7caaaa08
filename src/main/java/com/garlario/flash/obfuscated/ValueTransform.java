/*
 * Abstract one-argument transform whose toString prints the simple class name, then "@", then
 * Hashing.identityHash of the instance.
 */
package com.garlario.flash.obfuscated;

public abstract class ValueTransform {
    public abstract Object apply(Object value);

    @Override
    public final String toString() {
        return getClass().getSimpleName() + "@" + Hashing.identityHash(this);
    }
}
