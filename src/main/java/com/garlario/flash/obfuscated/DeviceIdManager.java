/*
 * Picks one device-identifier provider at construction and then turns that provider's results into
 * IdResult2 records. The constructor reads Build brand, manufacturer, SDK level and fingerprint
 * and walks an ordered chain of checks in which the first match fixes the provider. It then asks
 * that provider whether it is usable and stores the answer as supported. buildIdentity depends on
 * that choice: with no provider it returns null; otherwise it wraps the provider's IdResult with a
 * generation counter and a persistent UUID carried over from the previous record. putIfValid is a
 * standalone JSON helper.
 */
package com.garlario.flash.obfuscated;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceIdManager {
    /**
     * Application context of the given OaidProvider's context; it feeds the availability check,
     * the storage listener and the fallback probes below.
     */
    public final Context appContext;
    public final IdProvider provider;
    public final ActivityActionListener storage;
    /**
     * Fixed at construction: true only when a provider was chosen and its isAvailable returned
     * true.
     */
    public final boolean supported;
    public final AtomicBoolean initialized = new AtomicBoolean(false);
    public Future pendingFuture;
    public IdResult2 lastIdentity;

    /**
     * The order of the checks matters. A device matching several brand strings gets the provider
     * of the first matching branch, and the SDK-level branches are reached only when no brand
     * check matched.
     */
    public DeviceIdManager(OaidProvider context) {
        this.appContext = context.context.getApplicationContext();
        if (Build.BRAND.equals("Pico")) {
            this.provider = new DeviceIdProvider(5);
        } else {
            int honorState = HonorDetector.state;
            if ("oppo".equalsIgnoreCase(Build.MANUFACTURER)
                    || "oppo".equalsIgnoreCase(Build.BRAND)
                    || "realme".equalsIgnoreCase(Build.BRAND)) {
                this.provider = new OpenIdRequestTask(new OaidProvider4());
            } else if ((Build.MANUFACTURER.equalsIgnoreCase("XIAOMI") || Build.BRAND.equalsIgnoreCase("XIAOMI") || Build.BRAND.equalsIgnoreCase("REDMI"))
                    && OaidProvider4.getOaidMethod != null
                    && OaidProvider4.idProviderClass != null
                    && OaidProvider4.idProviderInstance != null) {
                // Reached only when all three OaidProvider4 static fields tested above are
                // non-null; if any is null, a matching device falls through to the later checks.
                this.provider = new OaidProvider4();
            } else if ("BlackShark".equalsIgnoreCase(Build.MANUFACTURER) || "BlackShark".equalsIgnoreCase(Build.BRAND)) {
                this.provider = new OaidProvider4();
            } else if ((Boolean) PreferredIdSource.supportCheck.get()) {
                this.provider = new PreferredIdSource();
            } else if (HonorDetector.isHonor() && HonorDetector.hasHuaweiService()) {
                this.provider = new HuaweiIdSource();
            } else if (HonorDetector.isHonor() && !HonorDetector.hasHuaweiService()) {
                this.provider = new HonorOaidProvider();
            } else if ("HUAWEI".equalsIgnoreCase(Build.MANUFACTURER)) {
                this.provider = new HuaweiIdSource();
            } else if ("OnePlus".equalsIgnoreCase(Build.MANUFACTURER) || "OnePlus".equalsIgnoreCase(Build.BRAND)) {
                // Same task type as the first brand branch, but with no OaidProvider4 passed in.
                this.provider = new OpenIdRequestTask((OaidProvider4) null);
            } else if (Build.BRAND.toLowerCase(Locale.ENGLISH).contains("meizu")) {
                ActivityActionListener meizuProvider = new ActivityActionListener(27);
                this.provider = meizuProvider;
                // The probe is attached before the isAvailable call at the end of the constructor
                // runs.
                meizuProvider.availabilityProbe = new SdkProbeTask(2);
            } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                if ("samsung".equalsIgnoreCase(Build.BRAND) || "samsung".equalsIgnoreCase(Build.MANUFACTURER)) {
                    this.provider = new ServiceIdSource("com.samsung.android.deviceidservice", 3);
                } else if (Build.MANUFACTURER.trim().toUpperCase().contains("NUBIA")) {
                    this.provider = new DeviceIdProvider(4);
                } else {
                    boolean vivo2 = false;
                    String d = Build.FINGERPRINT;
                    // The "VIBEUI_V2" marker is looked for in Build.FINGERPRINT first; only an
                    // empty fingerprint falls back to the incremental build version property.
                    if (!TextUtils.isEmpty(d)) {
                        vivo2 = d.contains("VIBEUI_V2");
                    } else {
                        // Cached system property lookup
                        ConcurrentHashMap cache = PropertyCache.values;
                        // PropertyCache.values memoises the property, so BuildVersionReader is
                        // called only on a cache miss. A null read is not stored and is retried on
                        // the next construction; the null check is also needed because
                        // ConcurrentHashMap.put throws on a null value.
                        Object value = cache.get("ro.build.version.incremental");
                        if (value == null) {
                            value = BuildVersionReader.getBuildIncrementalVersion();
                            if (value != null) {
                                cache.put("ro.build.version.incremental", value);
                            }
                        }
                        String d2 = (String) value;
                        if (!TextUtils.isEmpty(d2)) {
                            vivo2 = d2.contains("VIBEUI_V2");
                        }
                    }
                    if (vivo2) {
                        this.provider = new ServiceIdSource("com.zui.deviceidservice", 2);
                    } else if (Build.MANUFACTURER.trim().toUpperCase().contains("ASUS")) {
                        this.provider = new ServiceIdSource("com.asus.msa.SupplementaryDID", 0);
                    } else {
                        // ContextIdSource is used only when its own isAvailable check passes;
                        // otherwise a ServiceIdSource with kind 1 is the last resort above API 28.
                        ContextIdSource netEase = new ContextIdSource(this.appContext);
                        if (netEase.isAvailable(this.appContext)) {
                            this.provider = netEase;
                        } else {
                            this.provider = new ServiceIdSource("com.mdid.msa", 1);
                        }
                    }
                }
            } else {
                // Whether miui.os.Build exists is tested by loading it, and any exception,
                // including ClassNotFoundException, counts as absent. When the class is present
                // the provider stays null, so supported becomes false.
                boolean isMiui = true;
                try {
                    if (Class.forName("miui.os.Build").getName().length() <= 0) {
                        isMiui = false;
                    }
                } catch (Exception e) {
                    isMiui = false;
                }
                if (!isMiui) {
                    boolean huaweiAvailable;
                    // With no application context, the availability probe is not run and
                    // HuaweiIdSource is not chosen, which leaves the provider null.
                    if (this.appContext == null) {
                        SdkProbeTask probe = HuaweiIdSource.availability;
                        huaweiAvailable = false;
                    } else {
                        huaweiAvailable = (Boolean) HuaweiIdSource.availability.probe(this.appContext);
                    }
                    HuaweiIdSource huawei = null;
                    if (huaweiAvailable) {
                        huawei = new HuaweiIdSource();
                    }
                    this.provider = huawei;
                } else {
                    this.provider = null;
                }
            }
        }
        // isAvailable runs once here, and its answer is kept in supported without being rechecked
        // later in this class.
        if (this.provider != null) {
            this.supported = this.provider.isAvailable(this.appContext);
        } else {
            this.supported = false;
        }
        // storage is built last, after the provider has been selected, from the same application
        // context.
        this.storage = new ActivityActionListener(this.appContext);
    }

    /**
     * Adds value under key only when key is non-empty and value is non-null; a JSONException from
     * put is caught and dropped, and the call returns normally.
     */
    public static void putIfValid(JSONObject json, String key, Object value) {
        if (!TextUtils.isEmpty(key) && value != null) {
            try {
                json.put(key, value);
            } catch (JSONException e) {
                e.getMessage();
            }
        }
    }

    /**
     * Returns null when no provider was chosen or when createProvider returns null. Otherwise the
     * generation counts up from prior: no prior gives 1, a prior whose generation is null gives 1,
     * and a prior with generation 4 gives 5. The persistent ID is reused from prior unless it is
     * empty, in which case a fresh random UUID is made.
     */
    public final IdResult2 buildIdentity(Context context, IdResult2 prior) {
        long now = SystemClock.elapsedRealtime();
        IdProvider provider = this.provider;
        if (provider == null) {
            return null;
        }

        IdResult result = provider.createProvider(context);
        if (result == null) {
            return null;
        }

        int generation = -1;
        String persistentId = null;
        if (prior != null) {
            Integer previous = prior.generation;
            generation = (previous == null ? 0 : previous.intValue()) + 1;
            persistentId = prior.persistentId;
        }
        if (TextUtils.isEmpty(persistentId)) {
            persistentId = UUID.randomUUID().toString();
        }

        // generation stays -1 when there is no prior; this clamp turns that value, or any value up
        // to 0, into 1, so stored generations start at 1.
        int i;
        if (generation > 0) {
            i = generation;
        } else {
            i = 1;
        }
        // Latency covers only the provider call and uses elapsedRealtime, so wall-clock changes do
        // not affect it; the record's own timestamp uses currentTimeMillis.
        long latency = SystemClock.elapsedRealtime() - now;

        // The source timestamp stays 0 unless the result is a TimestampedSample.
        long source = 0;
        if (result instanceof TimestampedSample) {
            source = ((TimestampedSample) result).timestampMs;
        }

        return new IdResult2((String) result.id, persistentId, result.status, latency, System.currentTimeMillis(), i, source);
    }
}
