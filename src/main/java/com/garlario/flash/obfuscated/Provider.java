/*
 * Marker interface that adds nothing to ProviderBase.
 */
package com.garlario.flash.obfuscated;

public interface Provider extends ProviderBase
{
}
