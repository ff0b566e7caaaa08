package com.garlario.flash.obfuscated;

/**
 * Where a UAID result is delivered: the default common-parameter model of the conversion report,
 * whose u_t entry it sets.
 */
public final class UaidRegistry {
    public static final DataModel receiver = CommonParamsFactory.defaultModel;

    private UaidRegistry() {
    }
}
