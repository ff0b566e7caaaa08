/*
 * An unchecked exception with no members of its own, so it carries no custom message or cause and
 * needs no throws clause.
 */
package com.garlario.flash.obfuscated;

public final class PlayerStateException extends RuntimeException {
}
