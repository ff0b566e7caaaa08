package com.garlario.flash.obfuscated;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;

/**
 * Permission and context helpers (each area adds the members it calls).
 */
public final class PermissionUtils {
    private PermissionUtils() {
    }

    /** The activity a context is or wraps, or null. */
    public static Activity findActivity(Context context) {
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** The app's own settings screen, where the user grants the permissions that were refused for good. */
    public static Intent getPermissionSettingsIntent(Context context, java.util.List permissions) {
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(android.net.Uri.fromParts("package", context.getPackageName(), null));
        return intent;
    }
    /** Permission names compare without case. */
    public static boolean isSamePermission(String a, String b) {
        return a != null && a.equalsIgnoreCase(b);
    }

    public static boolean equalsPermission(String a, String b) {
        return isSamePermission(a, b);
    }

    /** The "package:" uri of this app, as the per-app settings screens take it. */
    public static android.net.Uri getPackageUri(Context context) {
        return android.net.Uri.parse("package:" + context.getPackageName());
    }

    /** True when some activity answers the intent. */
    public static boolean isIntentResolvable(Context context, Intent intent) {
        return !context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }

    public static boolean isIntentAvailable(Context context, Intent intent) {
        return isIntentResolvable(context, intent);
    }

    /** The app's declared services as tags (key: class name, value: the permission guarding it); null when unreadable. */
    public static ItemCollection getItemCollection(Context context) {
        try {
            android.content.pm.PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), android.content.pm.PackageManager.GET_SERVICES);
            ItemCollection collection = new ItemCollection();
            if (info.services != null) {
                for (android.content.pm.ServiceInfo service : info.services) {
                    KeyValuePair pair = new KeyValuePair();
                    pair.key = service.name;
                    pair.value = service.permission;
                    collection.tags.add(pair);
                }
            }
            return collection;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
