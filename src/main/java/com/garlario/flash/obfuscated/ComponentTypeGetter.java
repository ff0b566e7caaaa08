/*
 * Wraps Class.getComponentType as a callable function reference, shared through the COMPONENT_TYPE
 * instance.
 */
package com.garlario.flash.obfuscated;

public final class ComponentTypeGetter extends ReflectiveFunctionReference implements Invoker {
    public static final ComponentTypeGetter COMPONENT_TYPE = new ComponentTypeGetter(Class.class, "getComponentType", "getComponentType()Ljava/lang/Class;");

    public ComponentTypeGetter(Class cls, String name, String signature) {
        super(cls, name, signature);
    }

    @Override
    public final Object invoke(Object p0) {
        Class type = (Class) p0;
        Intrinsics.checkNotNullParameter(type, "p0");
        // Returns null when the given class is not an array type, as Class.getComponentType does.
        return type.getComponentType();
    }
}
