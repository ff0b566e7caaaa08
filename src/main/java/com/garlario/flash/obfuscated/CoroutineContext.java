/*
 * Keyed context that can be folded with an operation, queried by key, reduced by removing a key
 * and combined with another context.
 */
package com.garlario.flash.obfuscated;

public interface CoroutineContext {
   Object fold(Object initial, BinaryInvoker operation);

   KeyProvider get(ContextKey key);

   CoroutineContext minusKey(ContextKey key);

   CoroutineContext plus(CoroutineContext context);
}
