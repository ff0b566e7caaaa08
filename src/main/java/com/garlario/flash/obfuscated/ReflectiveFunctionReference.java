/*
 * Abstract base that passes its arguments to FunctionReferenceBase. The three-argument constructor
 * fixes the first argument at 1 and the receiver at CallableReference.NO_RECEIVER.
 */
package com.garlario.flash.obfuscated;

public abstract class ReflectiveFunctionReference extends FunctionReferenceBase {
    public ReflectiveFunctionReference(Class cls, String str, String str2) {
        super(1, cls, CallableReference.NO_RECEIVER, str, str2);
    }

    public ReflectiveFunctionReference(int i, Class cls, Object obj, String str, String str2) {
        super(i, cls, obj, str, str2);
    }
}
