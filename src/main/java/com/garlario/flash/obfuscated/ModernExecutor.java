package com.garlario.flash.obfuscated;

/** The platform implementation for SDK level 34 and above (and an unknown level). */
public final class ModernExecutor extends ExecutorStrategy {
}
