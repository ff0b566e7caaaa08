/*
 * Looks up the device's OAID from one of several device-maker identifier sources, and launches
 * activities from a stored Context. The mode picks the source. isActive tests whether that source
 * can be used, through an installed package, a resolvable content provider, the SDK level or a
 * system property, and subscribe then fetches the id. Service-based modes hand an intent, the
 * callback and a binder reader to AppServiceConnection.bindService. Content-provider modes query
 * synchronously and write ActivityTask.oaid, storing an empty string on failure. requestOaid ties
 * these together by testing isActive before subscribe, in a fixed fallback order.
 */
package com.garlario.flash.obfuscated;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;

import java.util.Locale;
import java.util.Objects;

public final class OaidProvider implements Subscribable, ActivityLauncher {
    /**
     * Values 0 to 8 pick a specific source; any other value, such as the 9 used by requestOaid,
     * takes the default branches of isActive and subscribe.
     */
    public final int mode;
    /**
     * May be null through the two-argument constructor; every branch of isActive and subscribe
     * then returns false or does nothing.
     */
    public final Context context;

    public  OaidProvider(Context context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    public void startActivitySafely(Intent intent) {
        // A context that is not an Activity cannot start an activity without
        // FLAG_ACTIVITY_NEW_TASK; the platform throws instead. The flag is therefore added for
        // application or service contexts, such as the application context kept by the
        // one-argument constructor.
        if (!(this.context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        this.context.startActivity(intent);
    }

    @Override
    public void startForResult(Intent intent, int requestCode) {
        // When an Activity is found, the result returns to its onActivityResult with requestCode;
        // otherwise the intent is started with no result delivery.
        Activity activity = PermissionUtils.findActivity(this.context);
        if (activity != null) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            startActivitySafely(intent);
        }
    }

    @Override
    public boolean isActive() {
        // found turns true only when the lookup succeeds; the package-based cases each test for
        // one installed package tied to their source.
        boolean found = false;
        switch (this.mode) {
            case 0: {
                Context context = this.context;
                if (context != null) {
                    // getPackageInfo throws NameNotFoundException for a package that is not
                    // installed, so this catch is the usual false path, not only an error path.
                    try {
                        if (context.getPackageManager().getPackageInfo("com.asus.msa.SupplementaryDID", 0) != null) {
                            found = true;
                        }
                        return found;
                    } catch (Exception e) {
                        return false;
                    }
                }
                return false;
            }
            case 1: {
                Context context = this.context;
                if (context != null) {
                    try {
                        if (context.getPackageManager().getPackageInfo("com.coolpad.deviceidsupport", 0) != null) {
                            found = true;
                        }
                        return found;
                    } catch (Exception e) {
                        return false;
                    }
                }
                return false;
            }
            case 2: {
                Context context = this.context;
                if (context != null) {
                    try {
                        if (context.getPackageManager().getPackageInfo("com.android.creator", 0) != null) {
                            found = true;
                        }
                        return found;
                    } catch (Exception e) {
                        return false;
                    }
                }
                return false;
            }
            case 3: {
                Context context = this.context;
                if (context != null) {
                    try {
                        if (context.getPackageManager().getPackageInfo("com.android.vending", 0) != null) {
                            found = true;
                        }
                        return found;
                    } catch (Exception e) {
                        return false;
                    }
                }
                return false;
            }
            case 4: {
                Context context = this.context;
                if (context != null) {
                    try {
                        if (context.getPackageManager().getPackageInfo("com.zui.deviceidservice", 0) != null) {
                            found = true;
                        }
                        return found;
                    } catch (Exception e) {
                        return false;
                    }
                }
                return false;
            }
            case 5: {
                Context context = this.context;
                if (context != null) {
                    try {
                        // This mode needs a content provider with that authority rather than an
                        // installed package; resolveContentProvider returns null when none exists.
                        if (context.getPackageManager().resolveContentProvider("com.meizu.flyme.openidsdk", 0) != null) {
                            found = true;
                        }
                        return found;
                    } catch (Exception e) {
                        return false;
                    }
                }
                return false;
            }
            case 6: {
                Context context = this.context;
                if (context != null) {
                    try {
                        if (context.getPackageManager().getPackageInfo("com.mdid.msa", 0) != null) {
                            found = true;
                        }
                        return found;
                    } catch (Exception e) {
                        return false;
                    }
                }
                return false;
            }
            case 7:
                // Availability here depends only on running API 29 (Android 10) or later, not on
                // any installed package.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    return false;
                }
                return true;
            case 8: {
                Context context = this.context;
                if (context != null) {
                    try {
                        if (context.getPackageManager().getPackageInfo("com.samsung.android.deviceidservice", 0) != null) {
                            found = true;
                        }
                        return found;
                    } catch (Exception e) {
                        return false;
                    }
                }
                return false;
            }
            default:
                // Needs API 28 or later and the system property equal to "1", read with "0" passed
                // as the default.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    return false;
                }
                return AppRegistry.getSystemProperty("persist.sys.identifierid.supported", "0").equals("1");
        }
    }

    @Override
    public void subscribe(IdProviderAdapter callback) {
        switch (this.mode) {
            case 0: {
                Context context = this.context;
                if (context != null) {
                    // Binds the vendor service by explicit component. The OaidAidlReader passed
                    // along is the piece that reads the id from a binder, and the callback goes
                    // with it to AppServiceConnection.
                    Intent intent = new Intent("com.asus.msa.action.ACCESS_DID");
                    intent.setComponent(new ComponentName("com.asus.msa.SupplementaryDID", "com.asus.msa.SupplementaryDID.SupplementaryDIDService"));
                    AppServiceConnection.bindService(context, intent, callback, new OaidAidlReader());
                    return;
                }
                return;
            }
            case 1: {
                Context context = this.context;
                if (context != null) {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName("com.coolpad.deviceidsupport", "com.coolpad.deviceidsupport.DeviceIdService"));
                    // This reader is given the provider itself.
                    AppServiceConnection.bindService(context, intent, callback, new OaidProvider2(this));
                    return;
                }
                return;
            }
            case 2: {
                Context context = this.context;
                if (context != null) {
                    Intent intent = new Intent("android.service.action.msa");
                    intent.setPackage("com.android.creator");
                    AppServiceConnection.bindService(context, intent, callback, new OaidProvider3());
                    return;
                }
                return;
            }
            case 3: {
                Context context = this.context;
                if (context != null) {
                    // Mode 3 binds the advertising-id service of Google Play services; it is the
                    // last fallback in requestOaid.
                    Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
                    intent.setPackage("com.google.android.gms");
                    AppServiceConnection.bindService(context, intent, callback, new AaidProvider());
                    return;
                }
                return;
            }
            case 4: {
                Context context = this.context;
                if (context != null) {
                    Intent intent = new Intent();
                    intent.setClassName("com.zui.deviceidservice", "com.zui.deviceidservice.DeviceidService");
                    AppServiceConnection.bindService(context, intent, callback, new ZuiOaidSource());
                    return;
                }
                return;
            }
            case 5: {
                Context context = this.context;
                if (context != null) {
                    // The content-provider modes run synchronously on the calling thread and
                    // report only through ActivityTask.oaid; the callback is not used.
                    Uri uri = Uri.parse("content://com.meizu.flyme.openidsdk/");
                    try {
                        // Only selection arguments are given, with a null selection; the id is
                        // read from the "value" column of the first row.
                        Cursor cursor = context.getContentResolver().query(uri, null, null, new String[]{"oaid"}, null);
                        try {
                            // A null cursor throws here. The inner catch rethrows it without
                            // closing anything, and the outer catch turns it into an empty oaid.
                            Objects.requireNonNull(cursor);
                            // The moveToFirst result is not checked; an exception from reading the
                            // row ends in the outer catch like any other failure.
                            cursor.moveToFirst();
                            String value = cursor.getString(cursor.getColumnIndex("value"));
                            if (value == null || value.length() == 0) {
                                throw new OaidException("OAID query failed");
                            }
                            ActivityTask.oaid = value;
                        } catch (Throwable error) {
                            // Closes the cursor on any failure before rethrowing, attaching a
                            // failure to close as suppressed so the first error is kept.
                            if (cursor != null) {
                                try {
                                    cursor.close();
                                } catch (Throwable closeError) {
                                    error.addSuppressed(closeError);
                                }
                            }
                            throw error;
                        }
                        // The success path closes here, since the catch above closes only on
                        // failure.
                        cursor.close();
                        return;
                    } catch (Exception e) {
                        // Any Exception, including the OaidException thrown above, leaves an empty
                        // string as the stored id.
                        ActivityTask.oaid = "";
                        return;
                    }
                }
                return;
            }
            case 6: {
                Context context = this.context;
                if (context != null) {
                    try {
                        Intent startIntent = new Intent("com.bun.msa.action.start.service");
                        startIntent.setClassName("com.mdid.msa", "com.mdid.msa.service.MsaKlService");
                        startIntent.putExtra("com.bun.msa.param.pkgname", context.getPackageName());
                        // From API 26 a background app may not use startService, so the
                        // foreground-start path through JobCompat is taken there. Any failure to
                        // start is swallowed, so the bind below still happens.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                            context.startService(startIntent);
                        } else {
                            JobCompat.startForegroundService(context, startIntent);
                        }
                    } catch (Exception e) {
                    }
                    Intent bindIntent = new Intent("com.bun.msa.action.bindto.service");
                    bindIntent.setClassName("com.mdid.msa", "com.mdid.msa.service.MsaIdService");
                    // Both intents carry this app's package name under the same extra key.
                    bindIntent.putExtra("com.bun.msa.param.pkgname", context.getPackageName());
                    AppServiceConnection.bindService(context, bindIntent, callback, new MsaConnection());
                    return;
                }
                return;
            }
            case 7:
                if (this.context != null) {
                    // isActive in mode 7 is the API 29 check, so older devices store an empty id
                    // without querying.
                    if (!isActive()) {
                        new OaidException("Only supports Android 10.0 and above for Nubia");
                        ActivityTask.oaid = "";
                        return;
                    }
                    try {
                        // A null client, meaning no such provider exists, returns without touching
                        // ActivityTask.oaid, unlike the failure cases, which store an empty
                        // string.
                        ContentProviderClient client = this.context.getContentResolver().acquireContentProviderClient(Uri.parse("content://cn.nubia.identity/identity"));
                        if (client != null) {
                            BaseBundle bundle;
                            try {
                                bundle = client.call("getOAID", null, null);
                            } finally {
                                // The finally releases the client whether call returns or throws,
                                // before the bundle is inspected.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    client.release();
                                } else {
                                    client.release();
                                }
                            }
                            if (bundle == null) {
                                throw new OaidException("OAID query failed: bundle is null");
                            }
                            String id = null;
                            // The id is read only when the bundle's code is 0, and a missing code
                            // reads as -1. Any other code, or an empty id, throws with the
                            // bundle's message, and the outer catch turns that into an empty oaid.
                            if (bundle.getInt("code", -1) == 0) {
                                id = bundle.getString("id");
                            }
                            if (id == null || id.length() == 0) {
                                throw new OaidException("OAID query failed: " + bundle.getString("message"));
                            }
                            ActivityTask.oaid = id;
                            return;
                        }
                        return;
                    } catch (Exception e) {
                        ActivityTask.oaid = "";
                        return;
                    }
                }
                return;
            case 8: {
                Context context = this.context;
                if (context != null) {
                    Intent intent = new Intent();
                    intent.setClassName("com.samsung.android.deviceidservice", "com.samsung.android.deviceidservice.DeviceIdService");
                    AppServiceConnection.bindService(context, intent, callback, new OaidServiceReader());
                    return;
                }
                return;
            }
            default: {
                Context context = this.context;
                if (context != null) {
                    // The default mode reads the OAID from this content URI with no selection,
                    // using the same cursor handling as mode 5.
                    Uri uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID");
                    try {
                        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
                        try {
                            Objects.requireNonNull(cursor);
                            cursor.moveToFirst();
                            String value = cursor.getString(cursor.getColumnIndex("value"));
                            if (value == null || value.length() == 0) {
                                throw new OaidException("OAID query failed");
                            }
                            ActivityTask.oaid = value;
                        } catch (Throwable error) {
                            if (cursor != null) {
                                try {
                                    cursor.close();
                                } catch (Throwable closeError) {
                                    error.addSuppressed(closeError);
                                }
                            }
                            throw error;
                        }
                        cursor.close();
                        return;
                    } catch (Exception e) {
                        ActivityTask.oaid = "";
                        return;
                    }
                }
                return;
            }
        }
    }

    /**
     * The mode is fixed to 1. Only an application-level context is stored, so no Activity is held;
     * a null context throws at getApplicationContext.
     */
    public OaidProvider(Context context) {
        this.mode = 1;
        if (context instanceof Application) {
            this.context = context;
        } else {
            this.context = context.getApplicationContext();
        }
    }

    /**
     * Asks the device's identifier service for the OAID: the vendor's service for this maker,
     * else the MSA service, else Google's advertising id. The answer lands in ActivityTask.oaid;
     * with none of them on the device the callback's own (unsupported) path leaves it empty.
     */
    public static void requestOaid(Context context, IdProviderAdapter callback) {
        // Locale.ROOT keeps the upper-casing free of locale-specific rules. Example: manufacturer
        // "abc" and brand "Xyz" give "ABC XYZ", which matches no branch, so vendor stays null and
        // only the fallbacks are tried.
        String maker = (Build.MANUFACTURER + " " + Build.BRAND).toUpperCase(Locale.ROOT);
        Subscribable vendor = null;
        // Branches are tested in order and the first substring match wins. Modes 3 and 6 are never
        // chosen here because they serve as the shared fallbacks below.
        if (maker.contains("ASUS")) {
            vendor = new OaidProvider(context, 0);
        } else if (maker.contains("COOLPAD")) {
            vendor = new OaidProvider(context, 1);
        } else if (maker.contains("FREEME")) {
            vendor = new OaidProvider(context, 2);
        } else if (maker.contains("LENOVO") || maker.contains("MOTOROLA") || maker.contains("ZUK")) {
            vendor = new OaidProvider(context, 4);
        } else if (maker.contains("MEIZU")) {
            vendor = new OaidProvider(context, 5);
        } else if (maker.contains("NUBIA")) {
            vendor = new OaidProvider(context, 7);
        } else if (maker.contains("SAMSUNG")) {
            vendor = new OaidProvider(context, 8);
        } else if (maker.contains("VIVO")) {
            vendor = new OaidProvider(context, 9);
        } else if (maker.contains("XIAOMI") || maker.contains("REDMI") || maker.contains("BLACKSHARK")) {
            vendor = new MultiModeCallback(context);
        }
        // The order is the vendor source, then mode 6, then mode 3. The first non-null source
        // whose isActive is true gets subscribe and the method returns, so at most one source is
        // asked.
        for (Subscribable provider : new Subscribable[]{vendor, new OaidProvider(context, 6), new OaidProvider(context, 3)}) {
            if (provider != null && provider.isActive()) {
                provider.subscribe(callback);
                return;
            }
        }
        // Reached only when every candidate was null or inactive; the callback is subscribed to
        // itself.
        callback.subscribe(callback);
    }
}
