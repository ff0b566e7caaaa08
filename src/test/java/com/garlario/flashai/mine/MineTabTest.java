package com.garlario.flashai.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.garlario.flash.obfuscated.PreferenceDefaults;
import com.garlario.flash.obfuscated.ProfileFragment;
import com.garlario.flashai.R;
import com.garlario.flashai.ui.activity.ComplaintActivity;
import com.garlario.flashai.ui.activity.MainActivity;
import com.garlario.flashai.util.preferences.UserPreferences;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** The mine tab's jobs against the stand-in server, from the app's own screens. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {
    private StubServer server;
    private long userId;

    @Before
    public void signIn() {
        server = StubServer.shared();
        userId = server.state.nextId();
        JsonObject user = new JsonObject();
        user.addProperty("nickname", "小满");
        user.addProperty("creativeValue", 120);
        user.addProperty("isVip", 1);
        user.addProperty("vipExpireDate", "2027-06-30");
        server.state.users.put(userId, user);
        server.state.tokens.put("token-" + userId, userId);
        Application app = RuntimeEnvironment.getApplication();
        UserPreferences prefs = new UserPreferences(app, PreferenceDefaults.collection);
        prefs.setUserId(String.valueOf(userId));
        prefs.setAuthToken("token-" + userId);
        prefs.setTokenExpiry(System.currentTimeMillis() + 86_400_000L);
        prefs.setLoginState(true);
        // The app's main screen sets up its network layer; the mine screens below run on it.
        Robolectric.buildActivity(MainActivity.class).setup();
    }

    @Test
    public void profileShowsTheSignedInUser() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ProfileFragment profile = new ProfileFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, profile).commitNow();
        settle(() -> "120".contentEquals(((TextView) profile.getView().findViewById(R.id.points_text)).getText()));
        assertEquals("小满", ((TextView) profile.getView().findViewById(R.id.nickname_text)).getText().toString());
        assertEquals("2027-06-30", ((TextView) profile.getView().findViewById(R.id.vip_expiry_date)).getText().toString());
        assertEquals(View.GONE, profile.getView().findViewById(R.id.login_register_button).getVisibility());
    }

    @Test
    public void complaintWithTextIsKeptAndEmptyOneIsRefused() {
        ComplaintActivity activity = Robolectric.buildActivity(ComplaintActivity.class).setup().get();
        activity.findViewById(R.id.cl_complaint_submit_container).performClick();
        assertEquals("请输入投诉内容", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.tv_complaint_tab_copyright).performClick();
        ((EditText) activity.findViewById(R.id.et_complaint_input)).setText("盗用了我的作品");
        activity.findViewById(R.id.cl_complaint_submit_container).performClick();
        assertTrue(activity.isFinishing());
        settle(() -> server.state.complaints.size() == 1);
        assertEquals("侵权投诉", server.state.complaints.get(0).get("type").getAsString());
        assertEquals("盗用了我的作品", server.state.complaints.get(0).get("details").getAsString());
    }

    /** Runs the main looper while network answers arrive, until the condition holds (5 s at most). */
    private static void settle(BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not reached", done.getAsBoolean());
    }
}
