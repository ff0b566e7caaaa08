/*
 * A read-only property reference that reports itself as its reflected form and forwards delegate
 * lookups to that form. Invoking it reads the property through get.
 */
package com.garlario.flash.obfuscated;

public abstract class PropertyReferenceBase extends ReflectedPropertyBase implements ReadableProperty {
    public PropertyReferenceBase(int i, Class cls, Object obj, String str, String str2) {
        super(i, cls, obj, str, str2);
    }

    @Override
    public KCallable computeReflected() {
        // Reflection.factory is only dereferenced; this reference itself serves as its reflected
        // callable.
        Reflection.factory.getClass();
        return this;
    }

    @Override // com.garlario.flash.obfuscated.ReadableProperty
    public Object getDelegate(Object obj) {
        return ((ReadableProperty) getReflected()).getDelegate(obj);
    }

    @Override // com.garlario.flash.obfuscated.ReadableProperty
    public PropertyGetter getGetter() {
        ((ReadableProperty) getReflected()).getGetter();
        return null;
    }

    @Override
    public Object invoke(Object obj) {
        return get(obj);
    }

    public TrackedCallback getTrackedGetter() {
        getGetter();
        return null;
    }
}
