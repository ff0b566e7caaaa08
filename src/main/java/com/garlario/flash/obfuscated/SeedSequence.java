package com.garlario.flash.obfuscated;

/** Supplies the first value of a generated sequence. */
public interface SeedSequence {
    Object invoke();
}
