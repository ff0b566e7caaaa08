/*
 * Base for function references that report their arity and serve as their own reflected callable,
 * so no reflection lookup runs. toString gives for example "function load (Kotlin reflection is
 * not available)", or the constructor message when name is "constructor".
 */
package com.garlario.flash.obfuscated;

/** A function reference of the given arity; it is its own reflected form. */
public abstract class FunctionReferenceBase extends CallableReference {
    public final int arity;

    public FunctionReferenceBase(int arity, Class owner, Object receiver, String name, String signature) {
        // The first argument to CallableReference is fixed at 0; the arity is kept in its own
        // field.
        super(0, owner, receiver, name, signature);
        this.arity = arity;
    }

    public int getArity() {
        return arity;
    }

    @Override
    public KCallable computeReflected() {
        return this;
    }

    @Override
    public String toString() {
        return "constructor".equals(name) ? "constructor (Kotlin reflection is not available)"
                : "function " + name + " (Kotlin reflection is not available)";
    }
}
