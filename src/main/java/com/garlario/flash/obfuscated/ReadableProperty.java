/*
 * A read-only property view: reads a value, its delegate or its getter for a given receiver.
 */
package com.garlario.flash.obfuscated;

public interface ReadableProperty extends ConstLateinitProperty, Invoker {
    Object get(Object obj);

    Object getDelegate(Object obj);

    PropertyGetter getGetter();
}
