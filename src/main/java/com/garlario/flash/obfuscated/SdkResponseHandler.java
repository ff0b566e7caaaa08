/*
 * Marker interface that joins ResponseCallback and Delegate without declaring anything of its own.
 */
package com.garlario.flash.obfuscated;

public interface SdkResponseHandler extends ResponseCallback, Delegate {
}
