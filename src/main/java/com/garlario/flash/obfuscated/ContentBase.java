/*
 * Abstract subtype of BaseRecord that declares no members of its own.
 */
package com.garlario.flash.obfuscated;

public abstract class ContentBase extends BaseRecord {
}
