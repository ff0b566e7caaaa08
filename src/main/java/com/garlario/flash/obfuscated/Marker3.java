package com.garlario.flash.obfuscated;

/**
 * Declares no members, so implementing it adds only a type that can be checked.
 */
public interface Marker3 {

}
