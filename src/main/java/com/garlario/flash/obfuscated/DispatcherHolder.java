/*
 * Holds the default and main dispatchers as static singletons, assigned once when the class first
 * loads.
 */
package com.garlario.flash.obfuscated;

public abstract class DispatcherHolder {
    public static final SharedDispatcher defaultDispatcher;

    public static final SecondaryDispatcher mainDispatcher;

    static {
        defaultDispatcher = SharedDispatcher.INSTANCE;
        int propsValue = SystemProps.value;
        mainDispatcher = SecondaryDispatcher.INSTANCE;
    }
}
