/*
 * Marker interface that adds no members to BaseListener.
 */
package com.garlario.flash.obfuscated;

public interface MediaListener extends BaseListener {
}
