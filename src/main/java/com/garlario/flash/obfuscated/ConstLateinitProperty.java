/*
 * Callable that reports whether it is const and whether it is lateinit.
 */
package com.garlario.flash.obfuscated;

public interface ConstLateinitProperty extends KCallable {
    boolean isConst();

    boolean isLateinit();
}
