/*
 * Presents a choice among MaterialDynamicColors static accessors as a java.util.function.Function
 * over DynamicScheme values. The selector fixed at construction decides which accessor apply
 * calls, and andThen and compose build chains from the interface defaults around that same choice.
 */
package com.garlario.flash.obfuscated;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;


import java.util.function.Function;

public final class MaterialColorFunction implements Function {
    /**
     * Each value from 0 to 28 picks its own accessor in apply, and any other value, including a
     * negative one, uses the default branch.
     */
    public final int selector;

    public MaterialColorFunction(int i) {
        this.selector = i;
    }

    /**
     * Composition uses the interface default, and the first step still dispatches on this
     * instance's selector.
     */
    public final Function andThen(Function function) {
        int i = this.selector;
        return Function.super.andThen(function);
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        // Every branch casts its argument to DynamicScheme before calling, so any other argument
        // fails with ClassCastException. For example, selector 5 calls MaterialDynamicColors.u,
        // and selector 40, which matches no case, calls MaterialDynamicColors.v.
        switch (this.selector) {
            case 0:
                return MaterialDynamicColors.J((DynamicScheme) obj);
            case 1:
                return MaterialDynamicColors.bk((DynamicScheme) obj);
            case 2:
                return MaterialDynamicColors.I((DynamicScheme) obj);
            case 3:
                return MaterialDynamicColors.b((DynamicScheme) obj);
            case 4:
                return MaterialDynamicColors.au((DynamicScheme) obj);
            case 5:
                return MaterialDynamicColors.u((DynamicScheme) obj);
            case 6:
                return MaterialDynamicColors.Z((DynamicScheme) obj);
            case 7:
                return MaterialDynamicColors.ce((DynamicScheme) obj);
            case 8:
                return MaterialDynamicColors.t0((DynamicScheme) obj);
            case 9:
                return MaterialDynamicColors.bm((DynamicScheme) obj);
            case 10:
                return MaterialDynamicColors.ca((DynamicScheme) obj);
            case 11:
                return MaterialDynamicColors.cx((DynamicScheme) obj);
            case 12:
                return MaterialDynamicColors.az((DynamicScheme) obj);
            case 13:
                return MaterialDynamicColors.D((DynamicScheme) obj);
            case 14:
                return MaterialDynamicColors.Y((DynamicScheme) obj);
            case 15:
                return MaterialDynamicColors.i0((DynamicScheme) obj);
            case 16:
                return MaterialDynamicColors.u0((DynamicScheme) obj);
            case 17:
                return MaterialDynamicColors.br((DynamicScheme) obj);
            case 18:
                return MaterialDynamicColors.n0((DynamicScheme) obj);
            case 19:
                return MaterialDynamicColors.t((DynamicScheme) obj);
            case 20:
                return MaterialDynamicColors.bi((DynamicScheme) obj);
            case 21:
                return MaterialDynamicColors.v0((DynamicScheme) obj);
            case 22:
                return MaterialDynamicColors.w0((DynamicScheme) obj);
            case 23:
                return MaterialDynamicColors.bt((DynamicScheme) obj);
            case 24:
                return MaterialDynamicColors.ao((DynamicScheme) obj);
            case 25:
                return MaterialDynamicColors.M((DynamicScheme) obj);
            case 26:
                return MaterialDynamicColors.cb((DynamicScheme) obj);
            case 27:
                return MaterialDynamicColors.ch((DynamicScheme) obj);
            case 28:
                return MaterialDynamicColors.F((DynamicScheme) obj);
            default:
                return MaterialDynamicColors.v((DynamicScheme) obj);
        }
    }

    /**
     * Composition uses the interface default, and this instance still runs last with its own
     * selector.
     */
    public final Function compose(Function function) {
        int i = this.selector;
        return Function.super.compose(function);
    }
}
