/*
 * Drives the login screen and the login gate under Robolectric against the shared StubServer. Each
 * test first replays the app's start: it taps Agree on the privacy screen, waits until
 * FlashDreamApplication.instance.pendingLogin is true, then sets up MainActivity. The
 * wrong-password test seeds a user straight into server.state through addUser and checks that the
 * refused login stores no session. The gate test checks that LoginStatusCheckUtil.isLogin answers
 * false and starts AuthActivity.
 */
package com.garlario.flashai.auth;

import static com.garlario.flashai.Screens.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.garlario.flash.obfuscated.PreferenceDefaults;
import com.garlario.flashai.FlashDreamApplication;
import com.garlario.flashai.R;
import com.garlario.flashai.ui.activity.AuthActivity;
import com.garlario.flashai.ui.activity.MainActivity;
import com.garlario.flashai.ui.activity.PrivacyPolicyActivity;
import com.garlario.flashai.util.preferences.UserPreferences;
import com.garlario.flashai.utils.LoginStatusCheckUtil;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


import stubserver.StubServer;

/** The login screen's refusal and the login gate, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AuthScreenTest {
    /**
     * Tests reach into this server's state maps directly, both to seed users and to check results.
     */
    private StubServer server;
    private UserPreferences prefs;

    @Before
    public void start() {
        server = StubServer.shared();
        Application app = RuntimeEnvironment.getApplication();
        prefs = new UserPreferences(app, PreferenceDefaults.collection);
        // The app's start: Agree on the consent card starts the OAID step that login waits for,
        // then the main screen sets up the network layer the account screens run on.
        Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get().findViewById(R.id.btn_agree).performClick();
        // settle runs at most 300 rounds and then fails with "condition not reached" if
        // pendingLogin never turns true.
        settle(() -> FlashDreamApplication.instance.pendingLogin);
        Robolectric.buildActivity(MainActivity.class).setup();
    }

    @Test
    public void wrongPasswordShowsTheServersError() {
        // The user exists only in server.state, and its password is "right-pass", so the login
        // below with "wrong-pass" has to be refused by the server.
        addUser("pw_user", "right-pass");
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
        ((EditText) auth.findViewById(R.id.username_input)).setText("pw_user");
        ((EditText) auth.findViewById(R.id.password_input)).setText("wrong-pass");
        auth.findViewById(R.id.login_button).performClick();
        // The wait ends as soon as the latest toast is exactly the server's error text; any other
        // text keeps it looping.
        settle(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(prefs.isLoggedIn());
        // After the refusal the login button must be enabled again so that the user can retry.
        assertTrue(auth.findViewById(R.id.login_button).isEnabled());
    }

    @Test
    public void loginRequiredActionOpensAuthActivity() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Nobody logs in here, so the call answers false and, as the next lines check, starts
        // AuthActivity from this activity.
        assertFalse(LoginStatusCheckUtil.isLogin(activity));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(AuthActivity.class.getName(), next.getComponent().getClassName());
    }

    private void addUser(String name, String password) {
        // The same id serves as the map key and as the userId property.
        long id = server.state.nextId();
        JsonObject user = new JsonObject();
        user.addProperty("userId", id);
        user.addProperty("username", name);
        user.addProperty("password", password);
        user.addProperty("nickname", name);
        user.addProperty("photo", "");
        user.addProperty("creativeValue", 0);
        user.addProperty("isVip", 0);
        user.addProperty("vipLevel", 0);
        user.addProperty("vipExpireDate", "");
        server.state.users.put(id, user);
    }
}
