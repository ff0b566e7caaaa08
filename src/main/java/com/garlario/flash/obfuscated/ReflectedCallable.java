package com.garlario.flash.obfuscated;

/** The reflected form of a callable reference. */
public interface ReflectedCallable extends KCallable {
}
