/*
 * Computes one of several values chosen by a type code. probe and get both go through the
 * inherited getOrCompute, probe with a Context and get without one, and compute switches on the
 * type. Type 0 builds a thread pool. Types 1, 2 and every value above 3 check the package manager
 * for a fixed package or content provider and read a Context from objArr[0]. Type 3 reads a system
 * property and needs no arguments.
 */
package com.garlario.flash.obfuscated;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class SdkProbeTask extends LazyValue {

    public final int type;

    public SdkProbeTask(int type) {
        this.type = type;
    }

    public final Object probe(Context context) {
        return getOrCompute(context);
    }

    public final Object get() {
        return getOrCompute();
    }

    @Override
    public final Object compute(Object[] objArr) {
        switch (type) {
            case 0:
                // Core size is half of ExecutorConfig.processorCount, truncated, so 8 gives 4 and
                // 1 gives 0. A SynchronousQueue holds no tasks, so each task that finds no idle
                // thread starts a new one, up to Integer.MAX_VALUE threads. Threads above the core
                // count end after 30 idle seconds.
                return new ThreadPoolExecutor((int) (ExecutorConfig.processorCount * 0.5d), Integer.MAX_VALUE, 30, TimeUnit.SECONDS, new SynchronousQueue<>());
            case 1: {
                PackageManager pm = ((Context) objArr[0]).getPackageManager();
                try {
                    // getPackageInfo throws NameNotFoundException when the package is absent. That
                    // exception, like any other Throwable, is caught and yields false.
                    PackageInfo info = pm.getPackageInfo("com.huawei.hwid", PackageManager.GET_META_DATA);
                    return info != null;
                } catch (Throwable unused) {
                    return Boolean.FALSE;
                }
            }
            case 2:
                try {
                    PackageManager pm = ((Context) objArr[0]).getPackageManager();
                    if (pm != null) {
                        // A provider that resolves for the fixed authority means true. A null
                        // package manager or any exception falls through to false.
                        return pm.resolveContentProvider("com.meizu.flyme.openidsdk", 0) != null;
                    }

                } catch (Exception ignored) {
                }
                return false;
            case 3:
                // The fallback is "0", so only a property value of exactly "1" gives true.
                return "1".equals(AppRegistry.getSystemProperty("persist.sys.identifierid.supported", "0"));
            default:
                try {
                    PackageManager pm = ((Context) objArr[0]).getPackageManager();
                    PackageInfo info = pm.getPackageInfo("com.heytap.openid", 0);
                    if (info == null) {
                        return Boolean.FALSE;
                    }
                    // The version is read with getLongVersionCode on API 28 and above, and with
                    // the int versionCode below that. Any installed version of 1 or more gives
                    // true.
                    return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? info.getLongVersionCode() : (long) info.versionCode) >= 1;
                } catch (Exception ignored) {
                    return Boolean.FALSE;
                }
        }
    }
}
