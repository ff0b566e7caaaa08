/*
 * An IdResult that also carries a timestamp in milliseconds, set directly through its public
 * field.
 */
package com.garlario.flash.obfuscated;

public final class TimestampedSample extends IdResult {

    public long timestampMs;
}
