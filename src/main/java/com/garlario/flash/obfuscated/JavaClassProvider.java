package com.garlario.flash.obfuscated;

/** A reference to a Java class. */
public interface JavaClassProvider {
    Class getJavaClass();
}
