/*
 * Wraps a fixed double and a type code as a Function. apply passes the fixed value and the
 * incoming Double to DynamicColor.n for type 0, or to DynamicColor.g for any other type.
 */
package com.garlario.flash.obfuscated;

import com.google.android.material.color.utilities.DynamicColor;


import java.util.function.Function;

public final class DynamicColorFunction7 implements Function {

    public final int type;
    public final double value;

    public DynamicColorFunction7(double d, int i2) {
        this.type = i2;
        this.value = d;
    }

    public final Function andThen(Function after) {
        return Function.super.andThen(after);
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.type) {
            case 0:
                // The argument must be a Double; any other object makes the cast throw
                // ClassCastException.
                return DynamicColor.n(this.value, (Double) obj);
            default:
                return DynamicColor.g(this.value, (Double) obj);
        }
    }

    public final Function compose(Function before) {
        return Function.super.compose(before);
    }

}
