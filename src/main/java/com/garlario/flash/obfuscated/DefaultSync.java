package com.garlario.flash.obfuscated;

/** The default random source that all callers share. */
public final class DefaultSync {
}
