/*
 * Adapts a captured double into a BiFunction that passes it and two Double arguments to
 * DynamicColor.s; arguments that are not Double fail the cast with ClassCastException.
 */
package com.garlario.flash.obfuscated;

import com.google.android.material.color.utilities.DynamicColor;


import java.util.function.BiFunction;
import java.util.function.Function;

public final class DynamicColorFunction6 implements BiFunction {
    public final double value;

    public DynamicColorFunction6(double value) {
        this.value = value;
    }

    public final BiFunction andThen(Function function) {
        return BiFunction.super.andThen(function);
    }

    @Override
    public final Object apply(Object first, Object second) {
        return DynamicColor.s(this.value, (Double)first, (Double)second);
    }
}
