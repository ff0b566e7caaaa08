/*
 * Declares no members, so implementing it adds no methods to a type.
 */
package com.garlario.flash.obfuscated;

public interface Tagged2 {
}
