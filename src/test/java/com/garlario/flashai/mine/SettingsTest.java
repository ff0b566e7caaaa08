/*
 * Tests the settings screen's rows as a user signed in through both the stub server and the app's
 * stored preferences. `signIn` registers the user and token on the server and writes matching
 * login state. `row` finds a settings row by its title, scrolling the recycler until that row is
 * bound, and climbs to the view that takes clicks. The tests click rows and check the toast, the
 * started intent or the server request that follows.
 */
package com.garlario.flashai.mine;

import static com.garlario.flashai.Screens.find;
import static com.garlario.flashai.Screens.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.garlario.flash.obfuscated.PreferenceDefaults;
import com.garlario.flash.obfuscated.ProfileFragment;
import com.garlario.flashai.R;
import com.garlario.flashai.ui.activity.AccountCancellationActivity;
import com.garlario.flashai.ui.activity.MainActivity;
import com.garlario.flashai.ui.activity.SettingsActivity;
import com.garlario.flashai.ui.activity.WebViewActivity;
import com.garlario.flashai.util.preferences.UserPreferences;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

/** The settings screen's rows, opened from the mine tab as a signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private StubServer server;
    /**
     * Static and drawn once, so every test reuses the same user id.
     */
    private static long userId;

    @Before
    public void signIn() {
        server = StubServer.shared();
        if (userId == 0) {
            userId = server.state.nextId();
        }
        JsonObject user = new JsonObject();
        user.addProperty("nickname", "木子");
        // The user and a token mapped to its id are registered on the server so requests carrying
        // that token resolve to this user.
        server.state.users.put(userId, user);
        server.state.tokens.put("token-" + userId, userId);
        Application app = RuntimeEnvironment.getApplication();
        UserPreferences prefs = new UserPreferences(app, PreferenceDefaults.collection);
        prefs.setUserId(String.valueOf(userId));
        prefs.setAuthToken("token-" + userId);
        // 86,400,000 ms puts the token's expiry one day after now.
        prefs.setTokenExpiry(System.currentTimeMillis() + 86_400_000L);
        prefs.setLoginState(true);
        prefs.setUserName("木子");
        Robolectric.buildActivity(MainActivity.class).setup();
    }

    @Test
    public void theProfileOpensSettingsShowingTheUser() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ProfileFragment profile = new ProfileFragment();
        // `commitNow` attaches the fragment synchronously, so its view exists on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, profile).commitNow();
        profile.getView().findViewById(R.id.settings_button).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, next).setup().get();
        assertEquals("木子", valueOf(settings, "昵称"));
        // The ID row shows the stored user id as text.
        assertEquals(String.valueOf(userId), valueOf(settings, "ID"));
        assertEquals("当前版本：v1.0.1", ((TextView) settings.findViewById(R.id.tv_version)).getText().toString());
    }

    @Test
    public void agreementRowsOpenTheirPagesInTheWebView() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        row(settings, "隐私政策").performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
        // The loaded address starts with the privacy page and a `timeStamp` query parameter, whose
        // value varies and is not checked.
        assertTrue(shadowOf(web.webView).getLastLoadedUrl().startsWith("https://www.pictureapp.example/PrivacyPolicy.html?timeStamp="));
        assertEquals("隐私政策", ((TextView) web.findViewById(R.id.title_text)).getText().toString());
    }

    @Test
    public void clearCacheEmptiesTheImageCacheAndCheckForUpdatesAnswers() throws Exception {
        // Glide is a per-process singleton: let it start over on this test's application and cache.
        Glide.tearDown();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Glide's photo cache directory for this application, which clearing the cache is expected
        // to empty.
        File cacheDir = Glide.getPhotoCacheDir(settings);
        File cached = new File(cacheDir, "cached-image.0");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[]{1, 2, 3});
        }
        row(settings, "清除缓存").performClick();
        // The toast shows at once, but the file may be deleted later, so the next line waits for
        // it.
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
        settle(() -> !cached.exists());
        row(settings, "检查更新").performClick();
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackAsksTheServerForCustomerServiceThenNeedsWeChat() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        row(settings, "意见反馈").performClick();
        // The customer-service request is answered first, and the WeChat toast only appears after
        // that.
        settle(() -> "当前微信版本不支持该功能".equals(ShadowToast.getTextOfLatestToast()));
        // The request path ends with the app's package name.
        assertTrue(server.requests().contains("GET /api/common/getCustomerByAppPackName/" + settings.getPackageName()));
    }

    @Test
    public void cancellationRowOpensTheCancellationScreen() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        row(settings, "注销账号").performClick();
        assertEquals(AccountCancellationActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    /** The clickable row holding the title text. */
    private static View row(SettingsActivity settings, String title) {
        View titleView = null;
        for (int i = 0; titleView == null && i < settings.settingsRecyclerView.getAdapter().getItemCount(); i++) {
            settings.settingsRecyclerView.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            titleView = find(settings.settingsRecyclerView, title);
        }
        assertNotNull(title, titleView);
        View v = titleView;
        while (!v.hasOnClickListeners()) {
            ViewParent p = v.getParent();
            v = (View) p;
        }
        return v;
    }

    /**
     * Reads the value text inside the row found by its title.
     */
    private static String valueOf(SettingsActivity settings, String title) {
        View r = row(settings, title);
        return ((TextView) r.findViewById(R.id.settings_item_value)).getText().toString();
    }
}
