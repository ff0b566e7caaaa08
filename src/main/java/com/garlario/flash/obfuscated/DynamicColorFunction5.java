/*
 * Wraps a fixed mapper function, a DynamicScheme and a converter function as a BiFunction of two
 * Doubles; each apply call passes all of them, plus both values, to DynamicColor.i.
 */
package com.garlario.flash.obfuscated;

import com.google.android.material.color.utilities.DynamicColor;
import com.google.android.material.color.utilities.DynamicScheme;


import java.util.function.BiFunction;
import java.util.function.Function;

public final class DynamicColorFunction5 implements BiFunction {
    public final Function mapper;
    public final DynamicScheme scheme;
    public final Function converter;

    public DynamicColorFunction5(Function function, DynamicScheme dynamicScheme, Function function2) {
        this.mapper = function;
        this.scheme = dynamicScheme;
        this.converter = function2;
    }

    @Override // java.util.function.BiFunction
    public final BiFunction andThen(Function function) {
        // Uses the interface's default andThen, which applies the given function to the result of
        // this function.
        return BiFunction.super.andThen(function);
    }

    @Override // java.util.function.BiFunction
    public final Object apply(Object obj, Object obj2) {
        // Both arguments are cast to Double, so any other argument type throws ClassCastException.
        return DynamicColor.i(this.mapper, this.scheme, this.converter, (Double) obj, (Double) obj2);
    }
}
