package com.garlario.flash.obfuscated;

/** A coroutine context under its second name: what its elements (KeyProvider) and coroutines hold. */
public interface ElementContext extends CoroutineContext {
}
