package com.garlario.flash.obfuscated;

/**
 * Abstract subtype of ChainLink that adds no members of its own.
 */
public abstract class AbstractPlaceholder extends ChainLink {
}
