/*
 * Immutable wrapper holding one Delegate reference set at construction.
 */
package com.garlario.flash.obfuscated;

/**
 * Holds a single delegate.
 */
public final class DelegateHolder {

    public final Delegate delegate;

    public DelegateHolder(Delegate delegate) {
        this.delegate = delegate;
    }
}
