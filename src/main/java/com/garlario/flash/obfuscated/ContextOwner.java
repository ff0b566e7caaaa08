package com.garlario.flash.obfuscated;

/** Owner of a coroutine context: the scope that coroutines are started in. */
public interface ContextOwner {
    CoroutineContext getCoroutineContext();
}
