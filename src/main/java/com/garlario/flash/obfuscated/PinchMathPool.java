package com.garlario.flash.obfuscated;

/** Pool of reusable math objects of the pinch-zoom view. */
public final class PinchMathPool {
}
