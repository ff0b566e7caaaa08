/*
 * Property reference base that hands delegate lookup to its reflected SetterHolder. The getter and
 * setter accessors call through to the reflected object or to this class's own accessors and then
 * return null. invoke reads the value through get.
 */
package com.garlario.flash.obfuscated;

public abstract class ReflectedProperty2 extends CallableReference implements SetterHolder {
    public ReflectedProperty2(int flags, Class owner, Object receiver, String name, String signature) {
        super(flags, owner, receiver, name, signature);
    }

    @Override
    public ReflectedCallable computeReflected() {
        // getClass acts only as a null check on the factory; this object is its own reflected
        // form.
        Reflection.factory.getClass();
        return this;
    }

    @Override
    public Object getDelegate(Object receiver) {
        return ((SetterHolder)getReflected()).getDelegate(receiver);
    }

    public PropertyGetter getPropertyGetter() {
        getGetter();
        return null;
    }

    public PropertySetter getPropertySetter() {
        getSetter();
        return null;
    }

    @Override
    public Object invoke(Object receiver) {
        return get(receiver);
    }

    @Override
    public Getter getGetter() {
        ((SetterHolder)getReflected()).getGetter();
        return null;
    }

    @Override
    public AppContext getSetter() {
        ((SetterHolder)getReflected()).getSetter();
        return null;
    }
}
