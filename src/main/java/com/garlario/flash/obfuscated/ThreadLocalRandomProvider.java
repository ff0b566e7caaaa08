/*
 * Supplies a Random from the holder's get(), checking with LaunchState that the value is non-null
 * before casting it to Random.
 */
package com.garlario.flash.obfuscated;

import java.util.Random;

public final class ThreadLocalRandomProvider extends RandomSourceBase {
    public final RandomThreadLocal randomHolder = new RandomThreadLocal();

    @Override
    public final Random provideRandom() {
        Object obj = this.randomHolder.get();
        LaunchState.checkNotNullExpressionValue(obj, "get(...)");
        return (Random) obj;
    }
}
