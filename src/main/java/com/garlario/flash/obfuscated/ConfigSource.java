/*
 * Marker interface that adds no members to BaseCallback and only gives it a separate type.
 */
package com.garlario.flash.obfuscated;

public interface ConfigSource extends BaseCallback {
}
