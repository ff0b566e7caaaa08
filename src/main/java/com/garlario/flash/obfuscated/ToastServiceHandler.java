package com.garlario.flash.obfuscated;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Stands between toasts and the notification service: toast calls go out under the system's
 * package name, so the service does not drop them for an app whose notifications are off. Every
 * call then goes on to the real service.
 */
public final class ToastServiceHandler implements InvocationHandler {
    public final Object service;

    public ToastServiceHandler(Object service) {
        this.service = service;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        String name = method.getName();
        if (args != null && args.length > 0
                && (name.equals("enqueueToast") || name.equals("enqueueToastEx") || name.equals("cancelToast"))) {
            args[0] = "android";
        }
        return method.invoke(this.service, args);
    }
}
