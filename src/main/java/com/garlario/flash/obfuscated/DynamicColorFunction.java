/*
 * Wraps thirty static MaterialDynamicColors lookups as one java.util.function.Function over a
 * DynamicScheme, and the integer given to the constructor fixes which lookup each apply call runs.
 * The function is raw, so callers pass an Object and receive an Object, and they must cast the
 * result themselves. An instance holds no other state, so one instance can serve any number of
 * schemes.
 */
package com.garlario.flash.obfuscated;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;


import java.util.function.Function;

public final class DynamicColorFunction implements Function {
    /**
     * Fixed at construction. The values 0 to 28 each pick their own branch, and every other value,
     * including negatives and anything from 29 up, falls through to the default branch.
     */
    public final int selector;

    public DynamicColorFunction(int selectorArg) {
        this.selector = selectorArg;
    }

    /**
     * andThen runs this function first and then the given one, using the interface default.
     */
    public Function andThen(Function function) {
        return Function.super.andThen(function);
    }

    @Override // java.util.function.Function
    public Object apply(Object argument) {
        // Every branch casts the argument to DynamicScheme before calling. Any other type fails
        // with ClassCastException here, while a null passes the cast and reaches the library
        // method as null.
        switch (this.selector) {
            case 0:
                return MaterialDynamicColors.i((DynamicScheme) argument);
            case 1:
                return MaterialDynamicColors.al((DynamicScheme) argument);
            case 2:
                return MaterialDynamicColors.ck((DynamicScheme) argument);
            case 3:
                return MaterialDynamicColors.ax((DynamicScheme) argument);
            case 4:
                return MaterialDynamicColors.ct((DynamicScheme) argument);
            case 5:
                return MaterialDynamicColors.cd((DynamicScheme) argument);
            case 6:
                return MaterialDynamicColors.w((DynamicScheme) argument);
            case 7:
                return MaterialDynamicColors.l((DynamicScheme) argument);
            case 8:
                return MaterialDynamicColors.N((DynamicScheme) argument);
            case 9:
                return MaterialDynamicColors.as((DynamicScheme) argument);
            case 10:
                return MaterialDynamicColors.bz((DynamicScheme) argument);
            case 11:
                return MaterialDynamicColors.p((DynamicScheme) argument);
            case 12:
                return MaterialDynamicColors.V((DynamicScheme) argument);
            case 13:
                return MaterialDynamicColors.ad((DynamicScheme) argument);
            case 14:
                return MaterialDynamicColors.z((DynamicScheme) argument);
            case 15:
                return MaterialDynamicColors.aj((DynamicScheme) argument);
            case 16:
                return MaterialDynamicColors.a((DynamicScheme) argument);
            case 17:
                return MaterialDynamicColors.cl((DynamicScheme) argument);
            case 18:
                return MaterialDynamicColors.bb((DynamicScheme) argument);
            case 19:
                return MaterialDynamicColors.cm((DynamicScheme) argument);
            case 20:
                return MaterialDynamicColors.cr((DynamicScheme) argument);
            case 21:
                return MaterialDynamicColors.e((DynamicScheme) argument);
            case 22:
                return MaterialDynamicColors.ar((DynamicScheme) argument);
            case 23:
                return MaterialDynamicColors.av((DynamicScheme) argument);
            case 24:
                return MaterialDynamicColors.G((DynamicScheme) argument);
            case 25:
                return MaterialDynamicColors.H((DynamicScheme) argument);
            case 26:
                return MaterialDynamicColors.cs((DynamicScheme) argument);
            case 27:
                return MaterialDynamicColors.bl((DynamicScheme) argument);
            case 28:
                return MaterialDynamicColors.be((DynamicScheme) argument);
            // Example: both new DynamicColorFunction(29) and new DynamicColorFunction(-1) land
            // here and call A.
            default:
                return MaterialDynamicColors.A((DynamicScheme) argument);
        }
    }

    @Override // java.util.function.Function
    public Function compose(Function function) {
        // compose runs the given function first and feeds its result into apply, so that function
        // must produce a DynamicScheme.
        return Function.super.compose(function);
    }
}
