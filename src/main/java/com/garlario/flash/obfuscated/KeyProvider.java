/*
 * Supplies a Marker5 key and also extends ElementContext.
 */
package com.garlario.flash.obfuscated;

public interface KeyProvider extends ElementContext {
    Marker5 getKey();
}
