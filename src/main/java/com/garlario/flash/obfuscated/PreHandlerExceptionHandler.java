/*
 * Extends AbstractContextElement with IdProviderAdapter.typeTwo as its key and implements
 * KeyProvider. Its one method hands a throwable to a Thread pre-handler found by reflection. A
 * volatile field caches that lookup and uses this object as the not-yet-searched marker, so a
 * lookup that fails is cached as null and not repeated.
 */
package com.garlario.flash.obfuscated;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class PreHandlerExceptionHandler extends AbstractContextElement implements KeyProvider {
    /**
     * Holding this, rather than null, means no search has run yet; null means a search ran and
     * found nothing usable.
     */
    private volatile Object _preHandler = this;

    public PreHandlerExceptionHandler() {
        super(IdProviderAdapter.typeTwo);
    }

    // On API 26-27, forwards the exception to the platform's uncaught-exception pre-handler, looked up reflectively once.
    public final void handleException(Throwable exception) throws IllegalAccessException, InvocationTargetException {
        Method method;
        Object handlerObject;
        // For example, SDK 26 and 27 continue past this check, while 25 or 28 return at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || Build.VERSION_CODES.P <= Build.VERSION.SDK_INT) {
            return;
        }
        Object cached = this._preHandler;
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = null;
        // Two threads may both search at first; each stores an equal result, so the outcome does
        // not change.
        if (cached != this) {
            method = (Method) cached;
        } else {
            try {
                Method declaredMethod = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                // Invoking with a null receiver below needs a public static method; any other kind
                // is cached as null.
                if (!Modifier.isPublic(declaredMethod.getModifiers())) {
                    declaredMethod = null;
                } else if (!Modifier.isStatic(declaredMethod.getModifiers())) {
                    declaredMethod = null;
                }
                method = declaredMethod;
            } catch (Throwable ignored) {
                method = null;
            }
            this._preHandler = method;
        }
        if (method != null) {
            // Exceptions from the invoke call propagate to the caller, as the throws clause
            // declares.
            handlerObject = method.invoke(null, new Object[0]);
        } else {
            handlerObject = null;
        }
        // The instanceof test also rejects a null result, so no handler is called when none is
        // found.
        if (handlerObject instanceof Thread.UncaughtExceptionHandler) {
            uncaughtExceptionHandler = (Thread.UncaughtExceptionHandler) handlerObject;
        }
        if (uncaughtExceptionHandler != null) {
            // The current thread is reported as the thread that failed.
            uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), exception);
        }
    }
}
