/*
 * Function that applies a DynamicColor static method to the input DynamicColor and the fixed
 * DynamicScheme, with kind choosing the method.
 */
package com.garlario.flash.obfuscated;

import com.google.android.material.color.utilities.DynamicColor;
import com.google.android.material.color.utilities.DynamicScheme;


import java.util.function.Function;

public final class DynamicColorFunction3 implements Function {

    public final int kind;
    public final DynamicScheme scheme;

    public DynamicColorFunction3(int i, DynamicScheme dynamicScheme) {
        this.kind = i;
        this.scheme = dynamicScheme;
    }

    public final Function andThen(Function function) {
        int i = this.kind;
        return Function.super.andThen(function);
    }

    @Override
    public final Object apply(Object obj) {
        // Kind 0 calls h, kind 1 calls m, and any other value calls d. The input must be a
        // DynamicColor, or the cast throws.
        int i = this.kind;
        if (i == 0) {
            return DynamicColor.h((DynamicColor) obj, this.scheme);
        }
        if (i != 1) {
            return DynamicColor.d((DynamicColor) obj, this.scheme);
        }
        return DynamicColor.m((DynamicColor) obj, this.scheme);
    }

    public final Function compose(Function function) {
        int i = this.kind;
        return Function.super.compose(function);
    }
}
