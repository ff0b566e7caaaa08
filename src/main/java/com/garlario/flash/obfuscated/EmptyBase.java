/*
 * Abstract class with no members; subclasses share only this supertype.
 */
package com.garlario.flash.obfuscated;

public abstract class EmptyBase {
}
