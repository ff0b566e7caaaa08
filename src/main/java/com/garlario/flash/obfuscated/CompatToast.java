/*
 * A Toast whose first show() call reaches into the platform toast's hidden TN object by reflection
 * and wraps its handler in a SafeToastHandler before the toast is displayed.
 */
package com.garlario.flash.obfuscated;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import java.lang.reflect.Field;

public final class CompatToast extends CustomToast {
    public boolean shown;

    public CompatToast(Context context) {
        super(context);
    }

    @Override
    public final void show() {
        // The shown flag limits the reflection to the first call on each instance; later calls go
        // straight to super.show().
        if (!shown) {
            shown = true;
            try {
                Field tnField = Toast.class.getDeclaredField("mTN");
                tnField.setAccessible(true);
                Object tn = tnField.get(this);
                Field handlerField = tnField.getType().getDeclaredField("mHandler");
                handlerField.setAccessible(true);
                Handler handler = (Handler) handlerField.get(tn);
                // The instanceof check keeps an already wrapped handler from being wrapped a
                // second time.
                if (!(handler instanceof SafeToastHandler)) {
                    handlerField.set(tn, new SafeToastHandler(handler));
                }
            } catch (IllegalAccessException | NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        super.show();
    }
}
