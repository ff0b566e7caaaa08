/*
 * Joins ReadableProperty and ConstLateinitProperty, and adds a getter that returns an AppContext.
 */
package com.garlario.flash.obfuscated;

public interface SetterHolder
extends ReadableProperty,
ConstLateinitProperty {
    public AppContext getSetter();
}
