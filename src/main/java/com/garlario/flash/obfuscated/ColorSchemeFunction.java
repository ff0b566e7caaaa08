/*
 * Wraps one of many color lookups on MaterialDynamicColors as a java.util.function.Function, so a
 * single class can stand for any of them, picked by an integer given at construction. apply casts
 * its argument to DynamicScheme and routes it, together with the stored MaterialDynamicColors
 * instance, to the static helper selected by index. Indices 0 to 24 each map to one helper, and
 * any other value, negative ones included, falls through to highestSurface. andThen and compose
 * keep the interface's default chaining behavior.
 */
package com.garlario.flash.obfuscated;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;


import java.util.function.Function;

public final class ColorSchemeFunction implements Function {
    public final int index;
    /**
     * Instance passed as the first argument to every static helper, and the receiver of
     * highestSurface in the default branch.
     */
    public final MaterialDynamicColors colors;

    public ColorSchemeFunction(MaterialDynamicColors materialDynamicColors, int i) {
        this.index = i;
        this.colors = materialDynamicColors;
    }

    @Override
    public Function andThen(Function function) {
        int i = this.index;
        // Delegates to the interface default, so the result runs this function first and then
        // feeds its output to the given one.
        return Function.super.andThen(function);
    }

    @Override
    public Function compose(Function function) {
        int i = this.index;
        // Interface default: the given function runs first and its result is passed to apply.
        return Function.super.compose(function);
    }

    @Override
    public final Object apply(Object obj) {
        // The argument must be a DynamicScheme; anything else throws ClassCastException at the
        // cast in whichever branch runs. For example, index 3 with scheme s returns
        // MaterialDynamicColors.m0(colors, s).
        switch (this.index) {
            case 0:
                return MaterialDynamicColors.y(this.colors, (DynamicScheme) obj);
            case 1:
                return MaterialDynamicColors.bh(this.colors, (DynamicScheme) obj);
            case 2:
                return MaterialDynamicColors.q0(this.colors, (DynamicScheme) obj);
            case 3:
                return MaterialDynamicColors.m0(this.colors, (DynamicScheme) obj);
            case 4:
                return MaterialDynamicColors.cy(this.colors, (DynamicScheme) obj);
            case 5:
                return MaterialDynamicColors.d(this.colors, (DynamicScheme) obj);
            case 6:
                return MaterialDynamicColors.h(this.colors, (DynamicScheme) obj);
            case 7:
                return MaterialDynamicColors.T(this.colors, (DynamicScheme) obj);
            case 8:
                return MaterialDynamicColors.L(this.colors, (DynamicScheme) obj);
            case 9:
                return MaterialDynamicColors.r(this.colors, (DynamicScheme) obj);
            case 10:
                return MaterialDynamicColors.an(this.colors, (DynamicScheme) obj);
            case 11:
                return MaterialDynamicColors.bd(this.colors, (DynamicScheme) obj);
            case 12:
                return MaterialDynamicColors.aa(this.colors, (DynamicScheme) obj);
            case 13:
                return MaterialDynamicColors.cn(this.colors, (DynamicScheme) obj);
            case 14:
                return MaterialDynamicColors.bn(this.colors, (DynamicScheme) obj);
            case 15:
                return MaterialDynamicColors.h0(this.colors, (DynamicScheme) obj);
            case 16:
                return MaterialDynamicColors.k(this.colors, (DynamicScheme) obj);
            case 17:
                return MaterialDynamicColors.cz(this.colors, (DynamicScheme) obj);
            case 18:
                return MaterialDynamicColors.k0(this.colors, (DynamicScheme) obj);
            case 19:
                return MaterialDynamicColors.bw(this.colors, (DynamicScheme) obj);
            case 20:
                return MaterialDynamicColors.ag(this.colors, (DynamicScheme) obj);
            case 21:
                return MaterialDynamicColors.bx(this.colors, (DynamicScheme) obj);
            case 22:
                return MaterialDynamicColors.j(this.colors, (DynamicScheme) obj);
            case 23:
                return MaterialDynamicColors.C(this.colors, (DynamicScheme) obj);
            case 24:
                return MaterialDynamicColors.a0(this.colors, (DynamicScheme) obj);
            // Reached for any index outside 0..24, such as 25 or -1; unlike the other branches,
            // this one calls an instance method instead of a static helper.
            default:
                return this.colors.highestSurface((DynamicScheme) obj);
        }
    }
}
