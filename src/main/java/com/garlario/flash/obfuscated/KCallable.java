package com.garlario.flash.obfuscated;

/** A callable reference (function or property). */
public interface KCallable {
}
