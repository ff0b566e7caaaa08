/*
 * Holds one PopupAdapter reference, fixed at construction.
 */
package com.garlario.flash.obfuscated;

public final class ProviderHolder {
    public final PopupAdapter provider;

    public ProviderHolder(PopupAdapter provider) {
        this.provider = provider;
    }
}
