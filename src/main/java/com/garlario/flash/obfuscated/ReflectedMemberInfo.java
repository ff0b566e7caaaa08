/*
 * Abstract subtype of ReflectivePropertyImpl that passes all constructor arguments straight to it
 * and adds nothing.
 */
package com.garlario.flash.obfuscated;

public abstract class ReflectedMemberInfo extends ReflectivePropertyImpl {
    public ReflectedMemberInfo(int flags, Class klass, Object instance, String name, String signature) {
        super(flags, klass, instance, name, signature);
    }
}
