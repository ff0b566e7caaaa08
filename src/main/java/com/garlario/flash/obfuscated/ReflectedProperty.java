package com.garlario.flash.obfuscated;

public final class ReflectedProperty extends ReflectedPropertyBase implements DelegatingHolder {
    public ReflectedProperty(int i, Class cls, Object obj, String str, String str2) {
        super(i, cls, obj, str, str2);
    }

    @Override
    public Object invoke() {
        return get();
    }

    @Override
    public ReflectedCallable computeReflected() {
        // The reflected form is this object itself.
        Reflection.a.getClass();
        return this;
    }

    @Override // DelegatingHolder
    public Object get() {
        // Returns the receiver's simple class name rather than a stored value. A null receiver
        // throws.
        return this.receiver.getClass().getSimpleName();
    }
}
