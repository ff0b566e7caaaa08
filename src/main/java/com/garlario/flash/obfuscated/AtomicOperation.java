package com.garlario.flash.obfuscated;

/**
 * A change of a list node made in two steps: prepare gives null to go ahead or a marker that the
 * condition failed, and complete then applies the outcome to the affected node.
 */
public abstract class AtomicOperation {
    public abstract ConfigCacheCallback prepare(Object affected);

    public abstract void complete(Object affected, Object failure);
}
