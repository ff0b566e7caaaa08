package com.garlario.flash.obfuscated;

/** The platform's implementation of the library's version-dependent calls, chosen once by SDK level. */
public abstract class ExecutorStrategy {
}
