/*
 * Value holder for one NetworkRequestHelper. Equality, hash and text all derive from that helper,
 * and the enableFeatureV2 flag appears only in toString, as a constant true.
 */
package com.garlario.flash.obfuscated;

public final class ZaidConfig {
    public final NetworkRequestHelper uaidConfig;

    public ZaidConfig(NetworkRequestHelper networkRequestHelper) {
        this.uaidConfig = networkRequestHelper;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ZaidConfig) {
            return this.uaidConfig.equals(((ZaidConfig) obj).uaidConfig);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The helper must be non-null, because both equals and hashCode call methods on it. Equal
        // helpers give equal hashes.
        return this.uaidConfig.hashCode() * 31 + 1;
    }

    @Override
    public final String toString() {
        return "ZaidConfig(uaidConfig=" + this.uaidConfig + ", enableFeatureV2=true)";
    }
}
