/*
 * Interface adding no members beyond those inherited from BaseCallback.
 */
package com.garlario.flash.obfuscated;

public interface ContentSource extends BaseCallback {
}
