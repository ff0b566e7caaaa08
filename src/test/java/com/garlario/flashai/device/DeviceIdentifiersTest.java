/*
 * Checks device identifiers under Robolectric with the shared server. Running DispatchTask with 15
 * leaves the app waiting for login with an empty channel; a registration after that stores an
 * empty oaid, the Android id and a 64-character imei on the server. A second test starts
 * MainActivity and waits until a launch_app event reaches the server's event list.
 */
package com.garlario.flashai.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garlario.flash.obfuscated.DispatchTask;
import com.garlario.flash.obfuscated.SecureNativeManager;
import com.garlario.flashai.FlashDreamApplication;
import com.garlario.flashai.network.Looping;
import com.garlario.flashai.security.SecureNative;
import com.garlario.flashai.ui.activity.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdentifiersTest {

    @Test
    public void withoutAVendorServiceTheOaidStepEndsEmptyAndRegistrationCarriesTheOtherIdentifiers() {
        StubServer server = StubServer.shared();
        FlashDreamApplication app = (FlashDreamApplication) RuntimeEnvironment.getApplication();
        // run is called directly on the test thread, and the asserts that follow read the state it
        // left.
        new DispatchTask(app, 15).run();
        assertTrue(app.pendingLogin);
        assertEquals("", app.appChannel);

        SecureNative secureNative = SecureNativeManager.getInstance(app).secureNative;
        AtomicReference<String> result = new AtomicReference<>();
        // reportingTo stores the UUID on success or a failed: message on failure, and the wait
        // ends on either.
        DeviceManager.getInstance(app, secureNative, true).registerDevice(DeviceRegistrationTest.reportingTo(result));
        Looping.until(() -> result.get() != null);

        JsonObject device = server.state.devices.get(result.get());
        assertEquals("", device.get("oaid").getAsString());
        assertEquals(secureNative.getAndroidId(), device.get("androidId").getAsString());
        // Only the imei's length is checked: 64 characters.
        assertEquals(64, device.get("imei").getAsString().length());
    }

    @Test
    public void theLaunchOfTheMainScreenIsReportedToTheEventEndpoint() {
        StubServer server = StubServer.shared();
        Robolectric.buildActivity(MainActivity.class).setup();
        // The wait scans every recorded event for the name launch_app.
        Looping.until(() -> server.state.events.stream()
                .anyMatch(e -> "launch_app".equals(e.get("event_name").getAsString())));
    }
}
