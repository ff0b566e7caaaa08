package com.garlario.flash.obfuscated;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Base of the special-permission delegates (written from its caller NotificationListenerSettings):
 * a plain runtime grant check and the app's settings page.
 */
public abstract class PermissionDelegateBase {
    public boolean hasListenerAccess(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public Intent createSettingsIntent(Context context, String permission) {
        return AppRegistry.getFallbackIntent(context);
    }
}
