package com.garlario.flash.obfuscated;

/** A frame of a suspended coroutine's call chain. */
public interface CoroutineStackFrame {
    /** The frame that called this one, null at the top. */
    CoroutineStackFrame getCallerFrame();
}
