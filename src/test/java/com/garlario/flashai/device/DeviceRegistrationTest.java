/*
 * Covers registration through DeviceManager. After a successful call the server holds the
 * fingerprint, Android id and imei from SecureNative, and DevicePreferences holds the returned
 * UUID and an expiry in the future. The second test builds its own manager by reflection over
 * storage that holds an expired id, checks that the id is not treated as valid, and checks that
 * registerDevice fails at once while pendingLogin is still unset. reportingTo is shared with
 * DeviceIdentifiersTest.
 */
package com.garlario.flashai.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.garlario.flash.obfuscated.SecureNativeManager;
import com.garlario.flashai.FlashDreamApplication;
import com.garlario.flashai.network.Looping;
import com.garlario.flashai.security.SecureNative;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.concurrent.atomic.AtomicReference;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DeviceRegistrationTest {

    @Test
    public void registrationStoresTheDeviceOnTheServerAndItsIdWithExpiryOnTheDevice() {
        StubServer server = StubServer.shared();
        FlashDreamApplication app = (FlashDreamApplication) RuntimeEnvironment.getApplication();
        // Set by hand to the state that DispatchTask leaves in DeviceIdentifiersTest; without it
        // registration fails, as the second test shows.
        app.pendingLogin = true;
        SecureNative secureNative = SecureNativeManager.getInstance(app).secureNative;
        AtomicReference<String> result = new AtomicReference<>();
        // getInstance hands out a shared manager, the same one DeviceIdentifiersTest uses.
        DeviceManager.getInstance(app, secureNative, true).registerDevice(reportingTo(result));
        Looping.until(() -> result.get() != null);

        JsonObject device = server.state.devices.get(result.get());
        assertEquals(secureNative.getDeviceFingerprint(), device.get("deviceFingerprint").getAsString());
        assertEquals(secureNative.getAndroidId(), device.get("androidId").getAsString());
        assertEquals(secureNative.getImei(), device.get("imei").getAsString());
        DevicePreferences prefs = new DevicePreferences(app, secureNative);
        // The UUID the callback received is the one kept on the device.
        assertEquals(result.get(), prefs.getDeviceUuid());
        // the expiry is kept, so a later start finds a valid device and does not register again
        assertTrue(prefs.getExpiryTime() > System.currentTimeMillis());
    }

    @Test
    public void beforeTheOaidStepRegistrationFailsAndAnExpiredIdIsNeverTrusted() {
        FlashDreamApplication app = (FlashDreamApplication) RuntimeEnvironment.getApplication();
        SecureNative secureNative = SecureNativeManager.getInstance(app).secureNative;
        // a manager of its own on this test's storage, which holds an id whose expiry has passed
        DevicePreferences prefs = new DevicePreferences(app, secureNative);
        prefs.saveDeviceUuid("device-expired");
        // An expiry in the past, as an ISO-8601 UTC string.
        prefs.saveExpiresAt("2020-01-01T00:00:00Z");
        // callConstructor bypasses the getInstance singleton, so this manager reads the
        // preferences just written and not state cached by another test.
        DeviceManager manager = ReflectionHelpers.callConstructor(DeviceManager.class,
                ClassParameter.from(Context.class, app), ClassParameter.from(SecureNative.class, secureNative),
                ClassParameter.from(boolean.class, true));
        // Asked twice, so the expired id must stay invalid on a repeated check as well as the
        // first.
        assertFalse(manager.hasValidDeviceUuid());
        assertFalse(manager.hasValidDeviceUuid());

        AtomicReference<String> result = new AtomicReference<>();
        manager.registerDevice(reportingTo(result));
        // No wait is needed: the failure callback has already run by the time registerDevice
        // returns.
        assertEquals("failed: 设备标识尚未就绪，请稍后重试", result.get());
    }

    /** A callback that puts the id, or "failed: " and the error, into result. */
    static DeviceManager.DeviceRegistrationCallback reportingTo(AtomicReference<String> result) {
        // Both outcomes write into the same reference, so a waiter sees either one; the failed:
        // prefix tells an error apart from an id.
        return new DeviceManager.DeviceRegistrationCallback() {
            @Override
            public void onSuccess(String deviceUuid) {
                result.set(deviceUuid);
            }

            @Override
            public void onFailure(String error) {
                result.set("failed: " + error);
            }
        };
    }
}
