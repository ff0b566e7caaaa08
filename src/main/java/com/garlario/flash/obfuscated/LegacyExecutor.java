package com.garlario.flash.obfuscated;

/** The platform implementation for SDK levels below 34. */
public final class LegacyExecutor extends ExecutorStrategy {
}
