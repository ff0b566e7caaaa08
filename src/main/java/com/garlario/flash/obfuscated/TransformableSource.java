/*
 * Interface extending BaseCallback that declares no members of its own.
 */
package com.garlario.flash.obfuscated;

public interface TransformableSource extends BaseCallback {
}
