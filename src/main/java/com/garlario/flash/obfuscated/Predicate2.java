package com.garlario.flash.obfuscated;

/** A function of one argument. */
public interface Predicate2 {
    Object invoke(Object obj);
}
