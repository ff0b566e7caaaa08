package com.garlario.flash.obfuscated;

/** Key of an element of a coroutine context. */
public interface ContextKey {
}
