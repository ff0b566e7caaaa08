/*
 * Adds notification-listener handling to a permission delegate and passes every other permission
 * to the superclass. Access counts as granted when the secure setting
 * enabled_notification_listeners names a component of this app whose class can be loaded. The
 * settings intent is chosen in order: a detail page for the single declared listener component,
 * then the general listener settings list, then a fallback intent from AppRegistry. Each of the
 * first two is used only if some activity can resolve it.
 */
package com.garlario.flash.obfuscated;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.Iterator;

public abstract class NotificationListenerSettings extends PermissionDelegateBase {
    @Override
    public boolean hasListenerAccess(Context context, String permission) {
        if (PermissionUtils.equalsPermission(permission, "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE")) {
            String enabled = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
            // The setting is split on colons into flattened component names. A null or empty value
            // means no listener is enabled.
            if (TextUtils.isEmpty(enabled)) return false;
            String[] parts = enabled.split(":");
            boolean found = false;
            for (String part : parts) {
                ComponentName cn = ComponentName.unflattenFromString(part);
                // Only entries from this app's package count. For a:b/.X with this app as b, only
                // the second entry is checked.
                if (TextUtils.equals(cn.getPackageName(), context.getPackageName())) {
                    String cls = cn.getClassName();
                    try {
                        // Class.forName confirms that the named class exists in this app. If the
                        // class is missing, the exception is printed and the next entry is
                        // checked.
                        Class.forName(cls);
                        return true;
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
            return found;
        }
        return super.hasListenerAccess(context, permission);
    }

    @Override
    public Intent createSettingsIntent(Context context, String permission) {
        if (PermissionUtils.equalsPermission(permission, "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE")) {
            Intent intent = null;
            if (ResultFactory.isSupported()) {
                ItemCollection collection = PermissionUtils.getItemCollection(context);
                KeyValuePair pair = null;
                if (collection != null) {
                    Iterator it = collection.tags.iterator();
                    while (it.hasNext()) {
                        KeyValuePair p = (KeyValuePair) it.next();
                        if (TextUtils.equals(p.value, "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE")) {
                            // More than one matching entry leaves no single component to open
                            if (pair != null) {
                                pair = null;
                                break;
                            }
                            pair = p;
                        }
                    }
                }
                // pair.key is used as the class name of the component inside this app's package,
                // and the extra carries it flattened as package/class.
                if (pair != null) {
                    Intent i = new Intent("android.settings.NOTIFICATION_LISTENER_DETAIL_SETTINGS");
                    i.putExtra("android.provider.extra.NOTIFICATION_LISTENER_COMPONENT_NAME",
                            new ComponentName(context, pair.key).flattenToString());
                    // The detail intent is kept only if it resolves; otherwise intent stays null
                    // and the general list below is tried.
                    if (PermissionUtils.isIntentAvailable(context, i)) {
                        intent = i;
                    }
                }
            }
            if (intent == null) {
                intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
            }
            if (PermissionUtils.isIntentAvailable(context, intent)) {
                return intent;
            }
            return AppRegistry.getFallbackIntent(context);
        }
        return super.createSettingsIntent(context, permission);
    }
}
