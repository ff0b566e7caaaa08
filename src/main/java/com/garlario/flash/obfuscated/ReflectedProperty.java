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
        Reflection.factory.getClass();
        return this;
    }

    @Override // DelegatingHolder
    public Object get() {
        // Returns the receiver's simple class name rather than a stored value. A null receiver
        // throws.
        return this.receiver.getClass().getSimpleName();
    }

    /** The value is computed by get(), so there is no delegate. */
    @Override // DelegatingHolder
    public Object getDelegate() {
        return null;
    }

    /** Like the other property references, the getter lookup gives null. */
    @Override // DelegatingHolder
    public SdkResponseHandler getGetter() {
        return null;
    }
}
