/*
 * Subscription with two operations: cancel, and request taking a long count.
 */
package com.garlario.flash.obfuscated;

public interface DemandSubscription {
    void cancel();

    void request(long j);
}
