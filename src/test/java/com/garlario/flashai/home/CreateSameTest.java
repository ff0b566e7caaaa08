package com.garlario.flashai.home;

import static com.garlario.flashai.Screens.find;
import static com.garlario.flashai.Screens.settleAdvancing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.garlario.flash.obfuscated.CreationFragment;
import com.garlario.flash.obfuscated.PreferenceDefaults;
import com.garlario.flashai.FlashDreamApplication;
import com.garlario.flashai.R;
import com.garlario.flashai.model.storyboard.StoryboardCardItem;
import com.garlario.flashai.ui.activity.AuthActivity;
import com.garlario.flashai.ui.activity.CreationRecordActivity;
import com.garlario.flashai.ui.activity.MainActivity;
import com.garlario.flashai.ui.activity.PrivacyPolicyActivity;
import com.garlario.flashai.ui.activity.TemplateExplorerActivity;
import com.garlario.flashai.ui.fragment.HomeFragment;
import com.garlario.flashai.util.preferences.UserPreferences;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;


import stubserver.StubServer;

/** "Make the same" on a template's detail, behind the login, VIP and points checks, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CreateSameTest {

    /**
     * One test, one user: the app's network and account singletons keep the first application of the
     * process. Signed out, the action asks for the login; signed in with too few points it is refused
     * without a request; once the test credits points on the server, it debits them and opens the
     * creation records, which list it as a finished 创作同款 card.
     */
    @Test
    public void makeTheSameNeedsALoginAndEnoughPoints() {
        StubServer server = StubServer.shared();
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get().findViewById(R.id.btn_agree).performClick();
        settleAdvancing(() -> FlashDreamApplication.instance.pendingLogin);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        HomeFragment home = (HomeFragment) main.get().getSupportFragmentManager().findFragmentByTag("f0");
        settleAdvancing(() -> find(home.getView(), "星河旅人") != null);
        View card = find(home.getView(), "星河旅人");
        while (!card.hasOnClickListeners()) {
            card = (View) card.getParent();
        }
        card.performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        TemplateExplorerActivity detail = Robolectric.buildActivity(TemplateExplorerActivity.class, next).setup().get();
        settleAdvancing(() -> detail.shareTitle != null);
        assertEquals(5, detail.pointCost);

        // Signed out: the action opens the login screen.
        detail.findViewById(R.id.template_create_same).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), login.getComponent().getClassName());

        JsonObject user = addUser(server, "same_user", "same-pass", 3);
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, login).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((CheckBox) auth.findViewById(R.id.checkbox_agreement)).setChecked(true);
        ((EditText) auth.findViewById(R.id.username_input)).setText("same_user");
        ((EditText) auth.findViewById(R.id.password_input)).setText("same-pass");
        auth.findViewById(R.id.login_button).performClick();
        UserPreferences prefs = new UserPreferences(app, PreferenceDefaults.collection);
        settleAdvancing(prefs::isLoggedIn);
        // The home screen, shown again, reads the user's points for the app (FlashDreamApplication.counter).
        main.pause().resume();
        settleAdvancing(() -> FlashDreamApplication.instance.counter == 3);

        // Not a VIP: the VIP offer shows; closing it lets the next tap go on, which is refused: 3 < 5.
        detail.findViewById(R.id.template_create_same).performClick();
        settleAdvancing(() -> detail.getSupportFragmentManager().findFragmentByTag("VipDialog") != null);
        DialogFragment offer = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("VipDialog");
        offer.getDialog().findViewById(R.id.close_button_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(detail.vipCheckBypassed);
        detail.findViewById(R.id.template_create_same).performClick();
        settleAdvancing(() -> "当前创作值已不足,请前往充值".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(server.requests().toString().contains("createSame"));
        assertEquals(3, user.get("creativeValue").getAsInt());

        // The test credits points on the server; home reads them again, and the creation goes through.
        user.addProperty("creativeValue", 12);
        main.pause().resume();
        settleAdvancing(() -> FlashDreamApplication.instance.counter == 12);
        detail.findViewById(R.id.template_create_same).performClick();
        settleAdvancing(() -> user.get("creativeValue").getAsInt() == 7);
        // The answer ends the creating state and opens the creation records.
        settleAdvancing(() -> !detail.isCreating);
        Intent records = null;
        for (Intent started = shadowOf(app).getNextStartedActivity(); started != null; started = shadowOf(app).getNextStartedActivity()) {
            records = CreationRecordActivity.class.getName().equals(started.getComponent().getClassName()) ? started : records;
        }
        assertNotNull(records);
        // The records list the make-the-same as a finished 创作同款 card with the template's video.
        CreationFragment list = Robolectric.buildActivity(CreationRecordActivity.class, records).setup().get().creationFragment;
        settleAdvancing(() -> !list.items.isEmpty());
        StoryboardCardItem made = (StoryboardCardItem) list.items.get(0);
        assertTrue(made.getTitle().startsWith("创作同款｜"));
        assertEquals(3, made.getStatus());
        assertTrue(made.isVideo());
        JsonObject record = null;
        for (JsonObject r : server.state.records.values()) {
            if (r.get("userId").getAsLong() == user.get("userId").getAsLong()) {
                record = r;
            }
        }
        assertNotNull(record);
        assertEquals("101", record.get("templateId").getAsString());
    }

    private static JsonObject addUser(StubServer server, String name, String password, int points) {
        long id = server.state.nextId();
        JsonObject user = new JsonObject();
        user.addProperty("userId", id);
        user.addProperty("username", name);
        user.addProperty("password", password);
        user.addProperty("nickname", name);
        user.addProperty("photo", "");
        user.addProperty("creativeValue", points);
        user.addProperty("isVip", 0);
        user.addProperty("vipLevel", 0);
        user.addProperty("vipExpireDate", "");
        server.state.users.put(id, user);
        return user;
    }
}
