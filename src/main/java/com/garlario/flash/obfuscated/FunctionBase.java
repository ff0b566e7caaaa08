package com.garlario.flash.obfuscated;

/** Base of the compiled function objects. */
public abstract class FunctionBase implements BaseCallback {
}
