/*
 * Follows a first and a later launch through the manifest's launcher entry under Robolectric. The
 * launcher intent resolves to PrivacyPolicyActivity, which shows a consent card with two clickable
 * links and starts nothing until the user answers. Agree stores "privacy_agreed" in
 * "app_settings", finishes and starts MainActivity, whose four tabs and first page are then
 * checked; a second launch finishes at once and goes straight to MainActivity. Disagree finishes
 * without storing consent or starting anything. Each test runs its own StubServer.
 */
package com.garlario.flashai.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlario.flashai.FlashDreamApplication;
import com.garlario.flashai.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * The app's start as Android launches it: the manifest's launcher, the consent card, Agree and
 * Disagree, and a later launch.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private StubServer server;
    private Application app;

    @Before
    public void setUp() {
        server = StubServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Reads the flag the consent screen writes; a missing key counts as not agreed.
     */
    private boolean agreed() {
        return app.getSharedPreferences("app_settings", Context.MODE_PRIVATE).getBoolean("privacy_agreed", false);
    }

    @Test
    public void firstLaunchShowsConsent_agreeOpensMainWithFourTabs_secondLaunchSkipsConsent() {
        assertTrue(app instanceof FlashDreamApplication);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Resolving through the package manager uses the manifest's launcher filter. The assertion
        // therefore checks the real entry point, not a class the test picked.
        ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
        assertEquals(PrivacyPolicyActivity.class.getName(), info.activityInfo.name);

        PrivacyPolicyActivity consent = Robolectric.buildActivity(PrivacyPolicyActivity.class, launcher).setup().get();
        assertEquals(View.VISIBLE, consent.findViewById(R.id.cv_p).getVisibility());
        CharSequence text = ((TextView) consent.findViewById(R.id.tv_content)).getText();
        // The consent text is a Spanned whose ClickableSpans are the document links. Exactly two
        // are expected, and the first must cover the agreement title.
        ClickableSpan[] links = ((Spanned) text).getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        assertEquals("《用户协议》", text.subSequence(((Spanned) text).getSpanStart(links[0]), ((Spanned) text).getSpanEnd(links[0])).toString());
        // Nothing may be started before the user chooses.
        assertNull(shadowOf(app).getNextStartedActivity());

        consent.findViewById(R.id.btn_agree).performClick();
        assertTrue(agreed());
        assertTrue(consent.isFinishing());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Child 1 of the navigation view holds the tab item views, each with a title view.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.bottomNavigation).getChildAt(1);
        assertEquals(4, tabs.getChildCount());
        String[] titles = {"首页", "灵感", "创作", "我的"};
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], ((TextView) tabs.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        assertEquals(4, main.viewPager.getAdapter().getItemCount());
        assertEquals(0, main.viewPager.getCurrentItem());
        // After setup, only the page at position 0 (tag "f0") is required to exist.
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("f0"));

        // getNextStartedActivity removes each intent it returns, so this loop empties the queue.
        // The check at the end then sees only what the second launch starts.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drop what the main screen started on its own
        }
        // This launch uses the same launcher intent, now with the flag stored. The screen hides
        // the card and finishes during setup.
        PrivacyPolicyActivity again = Robolectric.buildActivity(PrivacyPolicyActivity.class, launcher).setup().get();
        assertTrue(again.isFinishing());
        assertEquals(View.GONE, again.findViewById(R.id.cv_p).getVisibility());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void disagreeLeavesWithoutConsent() {
        // This activity is built without the launcher intent, since only the Disagree button is
        // under test.
        PrivacyPolicyActivity consent = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        consent.findViewById(R.id.btn_disagree).performClick();
        assertTrue(consent.isFinishing());
        assertFalse(agreed());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
