/*
 * An interface with no members, so implementing it adds a type tag and no behavior.
 */
package com.garlario.flash.obfuscated;

public interface Marker5 {

}
