/*
 * Base for sources that supply a Random through provideRandom; its only constructor always passes
 * 0 to SeededRandomBase.
 */
package com.garlario.flash.obfuscated;

import java.util.Random;

public abstract class RandomSourceBase extends SeededRandomBase {
    public abstract Random provideRandom();

    public RandomSourceBase() {
        super(0);
    }
}
