package com.garlario.flash.obfuscated;

/** Base of the collection helper holders. */
public abstract class CollectionBase {
}
