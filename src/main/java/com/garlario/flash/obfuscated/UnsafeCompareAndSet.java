package com.garlario.flash.obfuscated;

import com.google.common.util.concurrent.AbstractFuture;

import sun.misc.Unsafe;

public abstract class UnsafeCompareAndSet {
    // Retries the swap as long as the field still holds the expected value
    public static boolean compareAndSet(Unsafe unsafe, AbstractFuture abstractFuture, long offset, Object expected, Object update) {
        // Returns true once the swap succeeds. It returns false as soon as the field holds
        // anything other than expected.
        while (true) {
            if (unsafe.compareAndSwapObject(abstractFuture, offset, expected, update)) {
                return true;
            }
            // The != test compares references, so an equal but distinct object counts as a change.
            if (unsafe.getObject(abstractFuture, offset) != expected) {
                return false;
            }
        }
    }
}
