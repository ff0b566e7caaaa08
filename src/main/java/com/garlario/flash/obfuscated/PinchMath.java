package com.garlario.flash.obfuscated;

/** Shared state of the pinch-zoom math. */
public final class PinchMath {
    /** Pool of reusable math objects. */
    public static final PinchMathPool pool = new PinchMathPool();
}
