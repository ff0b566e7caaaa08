/*
 * Toast that, on the first show in the process, replaces Toast's static notification service with
 * a dynamic proxy implementing INotificationManager, then shows as usual. The proxy's handler is a
 * ToastServiceHandler wrapping the original service. All of this works through reflection on
 * Toast's getService method and sService field.
 */
package com.garlario.flash.obfuscated;

import android.content.Context;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class ToastHookCompat extends CustomToast
{
    public static boolean hooked;

    public ToastHookCompat(final Context context) {
        super(context);
    }

    @Override
    public void show() {
        if (!ToastHookCompat.hooked) {
            // The flag is set before the attempt, so a failed hook is not retried on later shows.
            ToastHookCompat.hooked = true;
            // Wrap the notification service once so toast calls go through the proxy handler
            try {
                final Method declaredMethod = Toast.class.getDeclaredMethod("getService", (Class<?>[])new Class[0]);
                declaredMethod.setAccessible(true);
                final Object invoke = declaredMethod.invoke(null, new Object[0]);
                // Skipped when no service comes back or it is already a proxy handled by
                // ToastServiceHandler, so the service is never wrapped twice.
                if (invoke != null && (!Proxy.isProxyClass(invoke.getClass()) || !(Proxy.getInvocationHandler(invoke) instanceof ToastServiceHandler))) {
                    final Object proxyInstance = Proxy.newProxyInstance(Thread.currentThread().getContextClassLoader(), new Class[] { Class.forName("android.app.INotificationManager") }, new ToastServiceHandler(invoke));
                    final Field declaredField = Toast.class.getDeclaredField("sService");
                    declaredField.setAccessible(true);
                    declaredField.set(null, proxyInstance);
                }
            }
            catch (Exception ex) {
                // Reflection failures are only printed; the toast is still shown below.
                ex.printStackTrace();
            }
        }
        super.show();
    }
}
