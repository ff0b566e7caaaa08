/*
 * Adapts a Function and a DynamicScheme into a BiFunction over two Double arguments, forwarding
 * all four values to the static DynamicColor.k.
 */
package com.garlario.flash.obfuscated;

import com.google.android.material.color.utilities.DynamicColor;
import com.google.android.material.color.utilities.DynamicScheme;


import java.util.function.BiFunction;
import java.util.function.Function;

public final class DynamicColorFunction4 implements BiFunction {
    public final Function function;
    public final DynamicScheme scheme;

    public DynamicColorFunction4(Function function, DynamicScheme dynamicScheme) {
        this.function = function;
        this.scheme = dynamicScheme;
    }

    public final BiFunction andThen(Function function) {
        // Uses the interface's default andThen, so the returned function runs apply first and then
        // passes its result to the given function.
        return BiFunction.super.andThen(function);
    }

    @Override
    // java.util.function.BiFunction
    public final Object apply(Object obj, Object obj2) {
        // Both arguments must be Double or null; any other type fails the cast with
        // ClassCastException.
        return DynamicColor.k(this.function, this.scheme, (Double) obj, (Double) obj2);
    }
}
