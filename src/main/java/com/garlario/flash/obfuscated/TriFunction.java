package com.garlario.flash.obfuscated;

/** A function of three arguments. */
public interface TriFunction {
    Object invoke(Object a, Object b, Object c);
}
