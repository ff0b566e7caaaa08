/*
 * Function that maps a DynamicScheme to a value by calling one of three static DynamicColor
 * methods with the stored index, the method being picked by kind.
 */
package com.garlario.flash.obfuscated;

import com.google.android.material.color.utilities.DynamicColor;
import com.google.android.material.color.utilities.DynamicScheme;


import java.util.function.Function;

public final class DynamicColorFunction2 implements Function {
    public final int kind;
    public final int index;

    @Override
    public final Function andThen(Function function) {
        return Function.super.andThen(function);
    }

    @Override
    public final Function compose(Function function) {
        return Function.super.compose(function);
    }

    @Override
    public final Object apply(Object obj) {
        // Kinds 0 and 1 select their own method; every other kind, including negatives, falls
        // through to the default branch.
        switch (kind) {
            case 0 :
                return DynamicColor.b( index, (DynamicScheme) obj);
            case 1 :
                return DynamicColor.a( index, (DynamicScheme) obj);
            default :
                return DynamicColor.l( index, (DynamicScheme) obj);
        }
    }

    /**
     * Parameter order is index first, then kind, the reverse of the field order.
     */
    public DynamicColorFunction2( int index, int kind) {
        this.kind = kind;
        this.index = index;
    }
}
