/*
 * Joins two holder interfaces and adds access to a Setter.
 */
package com.garlario.flash.obfuscated;

public interface PropertySetterSource extends DelegatingHolder, ConstLateinitProperty {
    Setter getSetter();
}
