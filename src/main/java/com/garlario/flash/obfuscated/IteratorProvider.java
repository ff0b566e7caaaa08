/*
 * Declares a single method that supplies an untyped iterator.
 */
package com.garlario.flash.obfuscated;

import java.util.Iterator;

public interface IteratorProvider {
    Iterator iterator();
}
