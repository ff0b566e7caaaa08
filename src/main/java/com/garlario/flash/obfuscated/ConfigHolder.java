package com.garlario.flash.obfuscated;

/**
 * Holds the shared timeout settings of the carrier requests (written from its caller
 * DefaultCategoryMapProvider): the no-argument NetworkRequestHelper carries one EnableTimeoutConfig
 * per carrier category.
 */
public final class ConfigHolder {
    public static final NetworkRequestHelper networkRequestHelper = new NetworkRequestHelper();

    private ConfigHolder() {
    }
}
