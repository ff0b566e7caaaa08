package com.garlario.flash.obfuscated;

/** Describes a callable. */
public interface CallableDescriptor {
    boolean isSuspend();
}
