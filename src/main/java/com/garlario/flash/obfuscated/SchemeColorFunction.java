/*
 * One Function class that applies one of thirty mappings, chosen by its kind number. Kind 0 maps a
 * Double through DynamicColor.r. Kind 1 wraps the argument in a one-item Flowable. Kinds 2 to 28,
 * and any other value, pass a DynamicScheme to one MaterialDynamicColors method each. andThen and
 * compose use the interface defaults, so a composed function still routes through apply.
 */
package com.garlario.flash.obfuscated;

import com.google.android.material.color.utilities.DynamicColor;
import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import io.reactivex.rxjava3.core.Flowable;


import java.util.function.Function;

public final class SchemeColorFunction implements Function {
    public final int kind;

    public SchemeColorFunction(int kind) {
        this.kind = kind;
    }

    public final Function andThen(Function function) {
        int kind = this.kind;
        // The composed function runs this apply first and then function, so kind still decides the
        // first step.
        return Function.super.andThen(function);
    }

    @Override
    public Object apply(Object arg) {
        // Any value outside 0 to 28, negatives included, takes the default branch and needs a
        // DynamicScheme. An argument of the wrong type throws ClassCastException.
        switch (kind) {
            case 0: return DynamicColor.r((Double) arg);
            // Flowable.just emits the argument once and then completes. It throws
            // NullPointerException for a null argument.
            case 1: return Flowable.just(arg);
            case 2: return MaterialDynamicColors.cc((DynamicScheme) arg);
            case 3: return MaterialDynamicColors.ae((DynamicScheme) arg);
            case 4: return MaterialDynamicColors.cf((DynamicScheme) arg);
            case 5: return MaterialDynamicColors.s((DynamicScheme) arg);
            case 6: return MaterialDynamicColors.bo((DynamicScheme) arg);
            case 7: return MaterialDynamicColors.m((DynamicScheme) arg);
            case 8: return MaterialDynamicColors.ab((DynamicScheme) arg);
            case 9: return MaterialDynamicColors.cq((DynamicScheme) arg);
            case 10: return MaterialDynamicColors.n((DynamicScheme) arg);
            case 11: return MaterialDynamicColors.Q((DynamicScheme) arg);
            case 12: return MaterialDynamicColors.X((DynamicScheme) arg);
            case 13: return MaterialDynamicColors.ak((DynamicScheme) arg);
            case 14: return MaterialDynamicColors.ai((DynamicScheme) arg);
            case 15: return MaterialDynamicColors.bj((DynamicScheme) arg);
            case 16: return MaterialDynamicColors.at((DynamicScheme) arg);
            case 17: return MaterialDynamicColors.cv((DynamicScheme) arg);
            case 18: return MaterialDynamicColors.r0((DynamicScheme) arg);
            case 19: return MaterialDynamicColors.d0((DynamicScheme) arg);
            case 20: return MaterialDynamicColors.bp((DynamicScheme) arg);
            case 21: return MaterialDynamicColors.ci((DynamicScheme) arg);
            case 22: return MaterialDynamicColors.bu((DynamicScheme) arg);
            case 23: return MaterialDynamicColors.cp((DynamicScheme) arg);
            case 24: return MaterialDynamicColors.b0((DynamicScheme) arg);
            case 25: return MaterialDynamicColors.x((DynamicScheme) arg);
            case 26: return MaterialDynamicColors.co((DynamicScheme) arg);
            case 27: return MaterialDynamicColors.ac((DynamicScheme) arg);
            case 28: return MaterialDynamicColors.bf((DynamicScheme) arg);
            default: return MaterialDynamicColors.O((DynamicScheme) arg);
        }
    }

    public final Function compose(Function function) {
        int kind = this.kind;
        // compose runs function first and feeds its output to apply, so that output must have the
        // type this kind expects.
        return Function.super.compose(function);
    }
}
