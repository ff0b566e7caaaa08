package com.garlario.flash.obfuscated;

public abstract class ReflectivePropertyImpl extends CallableReference implements PropertySetterSource
{
    public ReflectivePropertyImpl(int flags, Class ownerClass, Object receiver, String name, String signature) {
        super(flags, ownerClass, receiver, name, signature);
    }

    /**
     * The property object is its own reflected form.
     */
    @Override
    public KCallable computeReflected() {
        return this;
    }

    @Override
    public Object getDelegate() {
        // The delegate comes from the reflected object. The cast throws if that object is not a
        // PropertySetterSource.
        PropertySetterSource reflected = (PropertySetterSource) this.getReflected();
        return reflected.getDelegate();
    }

    @Override
    public Object invoke() {
        // Calling the property with no arguments reads its value.
        return get();
    }

    @Override
    public Setter getSetter() {
        PropertySetterSource reflected = (PropertySetterSource) this.getReflected();
        reflected.getSetter();
        return null;
    }

    @Override
    public SdkResponseHandler getGetter() {
        PropertySetterSource reflected = (PropertySetterSource) this.getReflected();
        reflected.getGetter();
        return null;
    }
}
