/*
 * Looks up, once at class initialization, the public Throwable method named addSuppressed that
 * takes exactly one Throwable parameter, and publishes it as addSuppressedMethod. The field is
 * null when no such method is found, so callers must check it before calling invoke(target,
 * suppressed).
 */
package com.garlario.flash.obfuscated;

import java.lang.reflect.Method;

public abstract class ThrowableMethods {

    public static final Method addSuppressedMethod = findAddSuppressedMethod();

    private static final Method findAddSuppressedMethod() {
        Method[] methods = Throwable.class.getMethods();
        Checks.checkNotNull(methods);
        Method method = null;
        for (Method method2 : methods) {
            if (Checks.areEqual(method2.getName(), "addSuppressed")) {
                Class[] getParameterTypes = method2.getParameterTypes();
                Checks.checkNotNullExpressionValue(getParameterTypes, "getParameterTypes(...)");
                // An overload with any other parameter count yields null here and never matches.
                // The first single-Throwable match ends the search.
                Object singleType = getParameterTypes.length == 1 ? getParameterTypes[0] : null;
                if (Checks.areEqual(singleType, Throwable.class)) {
                    method = method2;
                    break;
                }
            }
        }
        // getSuppressed is looked up too, but the result is not kept
        for (Method method2 : methods) {
            if (Checks.areEqual(method2.getName(), "getSuppressed")) {
                break;
            }
        }
        return method;
    }
}
