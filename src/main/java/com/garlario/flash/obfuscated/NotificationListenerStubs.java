/*
 * Static no-op versions of the two PlayerNotificationManager.NotificationListener callbacks; they
 * ignore every argument.
 */
package com.garlario.flash.obfuscated;

import android.app.Notification;

import com.google.android.exoplayer2.ui.PlayerNotificationManager;

public abstract class NotificationListenerStubs {
    public static void onNotificationPosted(PlayerNotificationManager.NotificationListener notificationListener, int i, Notification notification, boolean z) {
    }

    public static void onNotificationCancelled(PlayerNotificationManager.NotificationListener notificationListener, int i, boolean z) {
    }
}
