/*
 * Checks where AppDataManager's data comes from: the stub server, the cache a successful update
 * writes, and the data shipped with the app when no cache exists. The update helper turns the
 * callback-based updateFromServer into a return value by waiting in Looping until either callback
 * has stored its string. Both tests use the singleton manager and init it with the test
 * application before any update or load.
 */
package com.garlario.flashai.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garlario.flash.obfuscated.SecureNativeManager;
import com.garlario.flashai.network.Looping;
import com.garlario.flashai.security.SecureNative;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AppDataManagerTest {

    /**
     * Returns "ok" on success and the error text on failure, blocking in Looping.until until one
     * of the two callbacks has run.
     */
    private static String update(AppDataManager manager, SecureNative secureNative) {
        AtomicReference<String> result = new AtomicReference<>();
        manager.updateFromServer(secureNative, new AppDataManager.UpdateCallback() {
            @Override
            public void onSuccess() {
                result.set("ok");
            }

            @Override
            public void onError(String error) {
                result.set(error);
            }
        });
        Looping.until(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void appDataComesFromTheServerAndFromItsCacheWhenTheServerIsDown() throws Exception {
        StubServer server = StubServer.shared();
        SecureNative secureNative = SecureNativeManager.getInstance(RuntimeEnvironment.getApplication()).secureNative;
        AppDataManager manager = AppDataManager.getInstance();
        manager.init(RuntimeEnvironment.getApplication());

        assertEquals("ok", update(manager, secureNative));
        // The expected value is the first home banner's imgUrl in the server's appData, read along
        // home.banners.data.
        String serverBanner = server.data("appData").getAsJsonObject().getAsJsonObject("home")
                .getAsJsonObject("banners").getAsJsonArray("data").get(0).getAsJsonObject().get("imgUrl").getAsString();
        assertEquals(serverBanner, bannerUrl(manager));

        // While the server is down the update must fail with the 网络请求失败 message, and loading must
        // fall back on the cache the first update wrote; the finally brings the server back up for
        // the other tests, which share it.
        server.setDown(true);
        try {
            assertTrue(update(manager, secureNative).startsWith("网络请求失败"));
            manager.loadDataAsync(null);
            Looping.until(() -> manager.getHomeData() != null);
            // the cache written from the server's answer is what loads now
            assertEquals(serverBanner, bannerUrl(manager));
        } finally {
            server.setDown(false);
        }
    }

    @Test
    public void withoutCacheTheShippedAppDataLoads() throws Exception {
        AppDataManager manager = AppDataManager.getInstance();
        manager.init(RuntimeEnvironment.getApplication());
        // Clearing the cache leaves only the shipped data to load, and that load writes
        // app_data_cache.json again, as the last assertion checks.
        manager.clearCache();
        manager.loadDataAsync(null);
        Looping.until(() -> manager.getVipData() != null);

        JSONObject discounts = manager.getJsonByPath("vip.discounts");
        assertEquals("level4", discounts.getString("defaultSelectedOption"));
        // The shipped data's first banner has an empty imgUrl, unlike the server's.
        assertEquals("", bannerUrl(manager));
        assertTrue(new File(RuntimeEnvironment.getApplication().getFilesDir(), "app_data_cache.json").exists());
    }

    private static String bannerUrl(AppDataManager manager) throws Exception {
        return manager.getHomeData().getJSONObject("banners").getJSONArray("data").getJSONObject(0).getString("imgUrl");
    }
}
