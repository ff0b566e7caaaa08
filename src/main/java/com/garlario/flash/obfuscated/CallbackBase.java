package com.garlario.flash.obfuscated;

/** A job whose state can be asked. */
public interface CallbackBase {
    boolean isActive();
}
