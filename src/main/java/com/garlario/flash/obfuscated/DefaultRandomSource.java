/*
 * Supplies the calling thread's ThreadLocalRandom as the Random, after passing it through
 * NullChecks. The result belongs to one thread and should not be shared between threads.
 */
package com.garlario.flash.obfuscated;

import java.util.concurrent.ThreadLocalRandom;

import java.util.Random;

public final class DefaultRandomSource extends RandomSourceBase {
    @Override // com.garlario.flash.obfuscated.RandomSourceBase
    public final Random provideRandom() {
        ThreadLocalRandom current = ThreadLocalRandom.current();
        NullChecks.checkExpressionValue(current, "current(...)");
        return current;
    }
}
