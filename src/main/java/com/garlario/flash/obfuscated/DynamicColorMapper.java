/*
 * Function that turns a DynamicScheme into the result of one of thirty static
 * MaterialDynamicColors methods, picked by an index fixed at construction, so one class serves as
 * many distinct scheme lookups. Calling apply repeatedly on one instance always performs the same
 * lookup, and the andThen and compose overrides only pass through to the interface defaults for
 * chaining.
 */
package com.garlario.flash.obfuscated;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;


import java.util.function.Function;

public final class DynamicColorMapper implements Function {
    public final int index;

    @Override
    public final Function andThen(Function function) {
        // Uses the interface default, which runs this mapper and then the given function.
        return Function.super.andThen(function);
    }

    @Override
    public final Function compose(Function function) {
        // Uses the interface default, which runs the given function first and feeds its result to
        // this mapper.
        return Function.super.compose(function);
    }

    @Override
    public final Object apply(Object obj) {
        // Anything other than a DynamicScheme fails the cast with ClassCastException; a null
        // passes the cast and is handed to the chosen method.
        DynamicScheme dynamicSchemeChild = (DynamicScheme) obj;
        // Indices 0 to 28 each map to their own method; any other value, negative or 29 and above,
        // reaches the default branch, so an out-of-range index yields that branch's result instead
        // of failing.
        switch (this.index) {
            case 0 :
                return MaterialDynamicColors.cg(dynamicSchemeChild);
            case 1 :
                return MaterialDynamicColors.f0(dynamicSchemeChild);
            case 2 :
                return MaterialDynamicColors.c0(dynamicSchemeChild);
            case 3 :
                return MaterialDynamicColors.bg(dynamicSchemeChild);
            case 4 :
                return MaterialDynamicColors.f(dynamicSchemeChild);
            case 5 :
                return MaterialDynamicColors.o0(dynamicSchemeChild);
            case 6 :
                return MaterialDynamicColors.ba(dynamicSchemeChild);
            case 7 :
                return MaterialDynamicColors.c(dynamicSchemeChild);
            case 8 :
                return MaterialDynamicColors.aw(dynamicSchemeChild);
            case 9 :
                return MaterialDynamicColors.R(dynamicSchemeChild);
            case 10 :
                return MaterialDynamicColors.E(dynamicSchemeChild);
            case 11 :
                return MaterialDynamicColors.bs(dynamicSchemeChild);
            case 12 :
                return MaterialDynamicColors.W(dynamicSchemeChild);
            case 13 :
                return MaterialDynamicColors.bq(dynamicSchemeChild);
            case 14 :
                return MaterialDynamicColors.g(dynamicSchemeChild);
            case 15 :
                return MaterialDynamicColors.s0(dynamicSchemeChild);
            case 16 :
                return MaterialDynamicColors.j0(dynamicSchemeChild);
            case 17 :
                return MaterialDynamicColors.bv(dynamicSchemeChild);
            case 18 :
                return MaterialDynamicColors.cw(dynamicSchemeChild);
            case 19 :
                return MaterialDynamicColors.P(dynamicSchemeChild);
            case 20 :
                return MaterialDynamicColors.K(dynamicSchemeChild);
            case 21 :
                return MaterialDynamicColors.am(dynamicSchemeChild);
            case 22 :
                return MaterialDynamicColors.S(dynamicSchemeChild);
            case 23 :
                return MaterialDynamicColors.U(dynamicSchemeChild);
            case 24 :
                return MaterialDynamicColors.l0(dynamicSchemeChild);
            case 25 :
                return MaterialDynamicColors.o(dynamicSchemeChild);
            case 26 :
                return MaterialDynamicColors.e0(dynamicSchemeChild);
            case 27 :
                return MaterialDynamicColors.af(dynamicSchemeChild);
            case 28 :
                return MaterialDynamicColors.B(dynamicSchemeChild);
            // Reached for every index outside 0 to 28, e.g. both -1 and 40 land here.
            default :
                return MaterialDynamicColors.bc(dynamicSchemeChild);
        }
    }

    /**
     * The index is final, so a mapper can never switch to a different lookup after construction.
     */
    public DynamicColorMapper(int i) {
        this.index = i;
    }
}
