/*
 * Routes Handler messages to a private message handler of one of several media library classes.
 * The constructor stores the target object and a type code; handleMessage picks the declaring
 * class and method name from the code, and handle looks that method up by reflection and invokes
 * it on the target, returning its boolean result.
 */
package com.garlario.flash.obfuscated;

import android.os.Handler;
import android.os.Message;

import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource2;
import com.google.android.exoplayer2.ui.PlayerNotificationManager;
import com.google.android.exoplayer2.util.ListenerSet;

public final class MessageCallback implements Handler.Callback {
    public final int type;
    public final Object target;

    public MessageCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        boolean handled;
        int type = this.type;
        Object target = this.target;
        // Type 2 calls a method named handleMainMessage rather than handleMessage; any code above
        // 3 goes to the notification manager.
        switch (type) {
            case 0:
                handled = handle(ConcatenatingMediaSource.class, "handleMessage", target, msg);
                break;
            case 1:
                handled = handle(ConcatenatingMediaSource2.class, "handleMessage", target, msg);
                break;
            case 2:
                handled = handle(DownloadManager.class, "handleMainMessage", target, msg);
                break;
            case 3:
                handled = handle(ListenerSet.class, "handleMessage", target, msg);
                break;
            default:
                handled = handle(PlayerNotificationManager.class, "handleMessage", target, msg);
                break;
        }
        return handled;
    }

    /** The library's own private message handler of the target, called by reflection. */
    private static boolean handle(Class<?> owner, String name, Object target, Message msg) {
        try {
            // getDeclaredMethod finds the method only on that exact class, not on a superclass,
            // and setAccessible lets a non-public method be invoked.
            java.lang.reflect.Method method = owner.getDeclaredMethod(name, Message.class);
            method.setAccessible(true);
            // owner.cast throws ClassCastException when the target is not of that class; a null
            // Boolean result would throw NullPointerException on unboxing.
            return (Boolean) method.invoke(owner.cast(target), msg);
        } catch (ReflectiveOperationException e) {
            // Reflection failures, including an exception thrown inside the invoked method, become
            // unchecked so handleMessage needs no throws clause.
            throw new IllegalStateException(e);
        }
    }
}
