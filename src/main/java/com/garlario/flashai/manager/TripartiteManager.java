/*
 * Holds the WeChat SDK handle and checks whether payment apps are installed on the device. A
 * process-wide instance sits in a synchronized lazy holder reached through
 * Companion.getInstance(). Building a manager creates its own unsynchronized lazy IWXAPI and at
 * once registers the app ID with it, so the handle from getApi() is registered before any caller
 * sees it.
 */
package com.garlario.flashai.manager;

import android.content.Intent;
import android.net.Uri;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.garlario.flash.obfuscated.EmptyBase;
import com.garlario.flash.obfuscated.ActivityTask;
import com.garlario.flash.obfuscated.NullChecks;
import com.garlario.flash.obfuscated.Lazy;
import com.garlario.flash.obfuscated.LazyInitializer;
import com.garlario.flash.obfuscated.LazyMode;
import com.garlario.flashai.FlashDreamApplication;

public final class TripartiteManager {
    private static final Lazy instanceHolder = ActivityTask.createLazy(LazyMode.SYNCHRONIZED, new LazyInitializer(1));
    public static final Companion Companion = new Companion(null);
    private final Lazy apiHolder;

    public static final class Companion {

        private Companion() {
        }

        public Companion(EmptyBase emptyBase) {
            this();
        }

        public final TripartiteManager getInstance() {
            return (TripartiteManager) TripartiteManager.instanceHolder.getValue();
        }
    }

    private TripartiteManager() {
        Lazy zSafeLazy = ActivityTask.createLazy(LazyMode.NONE, new LazyInitializer(0));
        this.apiHolder = zSafeLazy;
        regToWx();
    }

    /**
     * Unlike Companion.getInstance(), each call builds a new manager, so each call creates another
     * API handle and registers the app ID again.
     */
    public static TripartiteManager getInstance2() {
        return newInstance();
    }

    private static final IWXAPI buildWxApi() {
        return WXAPIFactory.createWXAPI(FlashDreamApplication.instance, "YOUR_WECHAT_APP_ID", true);
    }

    public static IWXAPI createWxApi() {
        return buildWxApi();
    }

    private static final TripartiteManager newInstance() {
        return new TripartiteManager();
    }

    private final void regToWx() {
        getApi().registerApp("YOUR_WECHAT_APP_ID");
    }

    public final IWXAPI getApi() {
        Object value = this.apiHolder.getValue();
        NullChecks.checkValueNotNull(value, "getValue(...)");
        return (IWXAPI) value;
    }

    public final boolean isInstallAlipayApp() {
        // Asks the package manager for any activity that handles a VIEW intent on the alipays
        // scheme; resolveActivity returns null when none does. On Android 11 and later the answer
        // also depends on the app's package visibility declarations.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        return new Intent("android.intent.action.VIEW", uri).resolveActivity(FlashDreamApplication.instance.getPackageManager()) != null;
    }

    public final boolean isWeChatAvailable() {
        // Builds a fresh API object on each call instead of reusing getApi(), then asks that
        // object whether WeChat is installed.
        return WXAPIFactory.createWXAPI(FlashDreamApplication.instance, "YOUR_WECHAT_APP_ID", true).isWXAppInstalled();
    }
}
