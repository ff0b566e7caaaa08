/*
 * Checks the app's HTTP client response handling: a 401 signs the user out and opens the phone
 * login. A stub route answers 401, a request goes through `NetworkManager`'s OkHttp client, and
 * then the stored login state and the activities started on the screen built beforehand are
 * checked.
 */
package com.garlario.flashai.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.garlario.flash.obfuscated.SecureNativeManager;
import com.garlario.flashai.network.base.NetworkManager;
import com.garlario.flashai.ui.activity.AuthActivity;
import com.garlario.flashai.ui.activity.MainActivity;
import com.garlario.flashai.ui.activity.PrivacyPolicyActivity;
import com.garlario.flashai.util.preferences.UserPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.Request;
import okhttp3.Response;
import stubserver.Reply;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ProcessingInterceptorTest {

    @Test
    public void anUnauthorizedAnswerSignsTheUserOutAndOpensThePhoneLogin() throws Exception {
        StubServer server = StubServer.shared();
        // This route always answers 401 with a failure body.
        server.on("GET", "api/test/expired", c -> Reply.fail(401, "登录失效").status(401));
        PrivacyPolicyActivity screen = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        UserPreferences user = new UserPreferences(RuntimeEnvironment.getApplication());
        user.setAuthToken("old-token");
        // The user starts signed in with an old token, so the sign-out can be seen afterwards.
        user.setLoginState(true);
        NetworkManager network = NetworkManager.getInstance(RuntimeEnvironment.getApplication(),
                SecureNativeManager.getInstance(RuntimeEnvironment.getApplication()).secureNative);

        try (Response response = network.getOkHttpClient()
                .newCall(new Request.Builder().url(server.baseUrl() + "/api/test/expired").build()).execute()) {
            assertEquals(401, response.code());
        }

        // A fresh preferences object reads the stored state after the 401 was handled.
        assertFalse(new UserPreferences(RuntimeEnvironment.getApplication()).isLoggedIn());
        // Robolectric hands the started activities back newest first: the login over the main screen.
        Intent login = shadowOf(screen).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), login.getComponent().getClassName());
        // The extra sends the login screen straight to its phone-login view.
        assertEquals("phone_login", login.getStringExtra("navigationTarget"));
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
