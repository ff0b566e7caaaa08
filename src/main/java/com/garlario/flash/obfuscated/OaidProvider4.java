/*
 * Obtains an OAID through reflection on a class looked up by name. The static block resolves the
 * class, an instance and its getOAID(Context) method once, and any failure leaves all three null.
 * isAvailable reports whether all three were resolved, and createProvider wraps the invoked result
 * in an IdResult.
 */
package com.garlario.flash.obfuscated;

import android.content.Context;

import java.lang.reflect.Method;

public final class OaidProvider4 implements IdProvider {
    public static final Class idProviderClass;
    public static final Object idProviderInstance;
    public static final Method getOaidMethod;

    static {
        Class cls = null;
        Object newInstance = null;
        Method method = null;
        try {
            cls = Class.forName("com.android.id.impl.IdProviderImpl");
            // Class.newInstance needs an accessible no-argument constructor; an exception here
            // also leaves method null, so isAvailable returns false.
            newInstance = cls.newInstance();
            method = cls.getMethod("getOAID", Context.class);
        } catch (Exception e) {
            e.getMessage();
        }
        idProviderClass = cls;
        idProviderInstance = newInstance;
        getOaidMethod = method;
    }

    @Override
    public final boolean isAvailable(Context context) {
        return (idProviderClass == null || idProviderInstance == null || getOaidMethod == null) ? false : true;
    }

    @Override
    public final IdResult createProvider(Context context) {
        try {
            IdResult idResult = new IdResult();
            String str = null;
            if (idProviderInstance != null && getOaidMethod != null) {
                try {
                    Object invoke = getOaidMethod.invoke(idProviderInstance, context);
                    if (invoke != null) {
                        str = (String) invoke;
                    }
                } catch (Exception e) {
                    // Any exception from the call, including a non-String result failing the cast,
                    // gives an IdResult with a null oaid rather than a null result.
                    str = null;
                }
            }
            idResult.oaid = str;
            return idResult;
        } catch (Exception e2) {
            e2.getMessage();
            return null;
        }
    }
}
