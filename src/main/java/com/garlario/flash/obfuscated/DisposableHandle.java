package com.garlario.flash.obfuscated;

/** A registration that can be undone. */
public interface DisposableHandle {
    void dispose();
}
