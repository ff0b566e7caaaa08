package com.garlario.flash.obfuscated;

/** A property reference; a property is const or lateinit as its reflected form says. */
public abstract class ReflectedPropertyBase extends CallableReference {
    public ReflectedPropertyBase(int flags, Class owner, Object receiver, String name, String signature) {
        super(flags, owner, receiver, name, signature);
    }

    public boolean isConst() {
        return ((ConstLateinitProperty) getReflected()).isConst();
    }

    public boolean isLateinit() {
        return ((ConstLateinitProperty) getReflected()).isLateinit();
    }

    @Override
    public String toString() {
        return "property " + name + " (Kotlin reflection is not available)";
    }
}
