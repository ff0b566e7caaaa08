/*
 * Reports whether it is active and accepts an IdProviderAdapter subscriber.
 */
package com.garlario.flash.obfuscated;

public interface Subscribable {
    boolean isActive();

    void subscribe(IdProviderAdapter idProviderAdapter);
}
