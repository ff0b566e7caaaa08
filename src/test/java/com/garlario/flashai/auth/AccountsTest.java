package com.garlario.flashai.auth;

import static com.garlario.flashai.Screens.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.garlario.flash.obfuscated.PreferenceDefaults;
import com.garlario.flash.obfuscated.ProfileFragment;
import com.garlario.flashai.FlashDreamApplication;
import com.garlario.flashai.R;
import com.garlario.flashai.ui.activity.AccountCancellationActivity;
import com.garlario.flashai.ui.activity.AuthActivity;
import com.garlario.flashai.ui.activity.MainActivity;
import com.garlario.flashai.ui.activity.PrivacyPolicyActivity;
import com.garlario.flashai.ui.activity.SettingsActivity;
import com.garlario.flashai.util.preferences.UserPreferences;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


import stubserver.StubServer;

/** The account jobs against the stand-in server, from the app's own screens. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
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
        settle(() -> FlashDreamApplication.instance.pendingLogin);
        Robolectric.buildActivity(MainActivity.class).setup();
    }

    /**
     * One test, as the app's network and account singletons keep the first application of the process:
     * register and log in, the token goes with the next request; logout ends the session; a second
     * login, then cancelling the account removes it on the server.
     */
    @Test
    public void registerLogInLogOutThenCancelTheAccount() {
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
        auth.findViewById(R.id.register_link).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) auth.findViewById(R.id.editText_username)).setText("reg_user");
        ((EditText) auth.findViewById(R.id.editText_email)).setText("reg@example.com");
        ((EditText) auth.findViewById(R.id.editText_password)).setText("secret123");
        ((EditText) auth.findViewById(R.id.editText_confirm_password)).setText("secret123");
        ((CheckBox) auth.findViewById(R.id.checkbox_agreement)).setChecked(true);
        auth.findViewById(R.id.button_register).performClick();
        settle(() -> userNamed("reg_user") != null && prefs.isLoggedIn());

        String token = prefs.getAuthToken();
        assertEquals(userNamed("reg_user").get("userId").getAsLong(), (long) server.state.tokens.get(token));
        // The stored token goes with the next request: the profile loads the user behind it.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ProfileFragment profile = new ProfileFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, profile).commitNow();
        settle(() -> "reg_user".contentEquals(((TextView) profile.getView().findViewById(R.id.nickname_text)).getText()));

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.btn_logout).performClick();
        settle(settings::isFinishing);
        assertFalse(prefs.isLoggedIn());
        settle(() -> !server.state.tokens.containsKey(token));

        logIn("reg_user", "secret123");
        AccountCancellationActivity cancel = Robolectric.buildActivity(AccountCancellationActivity.class).setup().get();
        cancel.findViewById(R.id.btn_confirm_cancellation).performClick();
        assertEquals("请先阅读并同意《用户注销协议》", ShadowToast.getTextOfLatestToast());
        assertNotNull(userNamed("reg_user"));
        cancel.findViewById(R.id.checkbox_container).performClick();
        cancel.findViewById(R.id.btn_confirm_cancellation).performClick();
        settle(() -> userNamed("reg_user") == null);
    }

    /** Logs in through the login screen; returns the stored token. */
    private String logIn(String name, String password) {
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
        ((EditText) auth.findViewById(R.id.username_input)).setText(name);
        ((EditText) auth.findViewById(R.id.password_input)).setText(password);
        auth.findViewById(R.id.login_button).performClick();
        settle(prefs::isLoggedIn);
        String token = prefs.getAuthToken();
        assertTrue(server.state.tokens.containsKey(token));
        return token;
    }

    private JsonObject userNamed(String name) {
        for (JsonObject u : server.state.users.values()) {
            if (u.has("username") && name.equals(u.get("username").getAsString())) {
                return u;
            }
        }
        return null;
    }
}
