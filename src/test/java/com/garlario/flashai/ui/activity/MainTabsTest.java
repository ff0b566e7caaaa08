/*
 * Exercises MainActivity's tab host under Robolectric: the bottom navigation, the ViewPager, the
 * page fragments it creates, the title bar, and deep links that route into the activity. Each test
 * starts its own StubServer and stores the privacy flag before any MainActivity is built, and the
 * server is stopped after each test.
 */
package com.garlario.flashai.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.garlario.flash.obfuscated.InspirationFragment;
import com.garlario.flash.obfuscated.ProfileFragment;
import com.garlario.flash.obfuscated.SubmitFragment;
import com.garlario.flashai.R;
import com.garlario.flashai.ui.fragment.HomeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/**
 * MainActivity's four tabs: switching through the bottom navigation, the title bar of the create
 * tab, back to the home tab, and the "profile" and "register" links.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
        // commit() writes synchronously, so the flag is stored before the test builds its first
        // activity.
        RuntimeEnvironment.getApplication().getSharedPreferences("app_settings", Context.MODE_PRIVATE)
                .edit().putBoolean("privacy_agreed", true).commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Child 1 of the bottom navigation view holds one item view per tab, in order, so
     * getChildAt(position) is the tab to click. Idling the main looper lets the page switch and
     * fragment work run before the caller asserts.
     */
    private static void clickTab(MainActivity main, int position) {
        ((ViewGroup) ((ViewGroup) main.bottomNavigation).getChildAt(1)).getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bottomNavigationSwitchesPages_backReturnsHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View titleBar = main.findViewById(R.id.title_bar_container);
        Class<?>[] pages = {HomeFragment.class, InspirationFragment.class, SubmitFragment.class, ProfileFragment.class};
        // The order 1, 2, 3, 0 makes every click a real change from another tab and ends back on
        // home.
        for (int i : new int[] {1, 2, 3, 0}) {
            clickTab(main, i);
            assertEquals(i, main.viewPager.getCurrentItem());
            assertEquals(i, main.bottomNavigation.getSelectedItemPosition());
            // ViewPager2's FragmentStateAdapter tags each page fragment "f" plus its item id,
            // which here equals the position.
            assertTrue(pages[i].isInstance(main.getSupportFragmentManager().findFragmentByTag("f" + i)));
            // Only the create tab shows the title bar.
            assertEquals(i == 2 ? View.VISIBLE : View.GONE, titleBar.getVisibility());
        }

        clickTab(main, 1);
        // Back on a tab other than home selects home instead of finishing the activity.
        main.onBackPressed();
        assertEquals(0, main.viewPager.getCurrentItem());
        assertEquals(0, main.bottomNavigation.getSelectedItemPosition());
        assertTrue(!main.isFinishing());
    }

    @Test
    public void profileLinkOpensMineTab() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("flashai://app/profile?userId=7"));
        link.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, link).setup();
        MainActivity main = controller.get();
        // The link launch starts an intent carrying a "navigationTarget" extra instead of
        // switching tabs itself. The test hands that intent back through newIntent to follow the
        // routing.
        Intent routed = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("profile", routed.getStringExtra("navigationTarget"));
        controller.newIntent(routed);
        shadowOf(Looper.getMainLooper()).idle();
        // The target "profile" selects position 3, the last tab.
        assertEquals(3, main.viewPager.getCurrentItem());
        assertEquals(3, main.bottomNavigation.getSelectedItemPosition());
    }

    @Test
    public void registerLinkOpensTheFormOnce_notAgainOnRotation() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("flashai://app/register"));
        link.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, link).setup();
        Intent routed = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("register", routed.getStringExtra("navigationTarget"));
        // recreate() simulates a configuration change such as rotation. The restored activity must
        // not start the register form again, so no further started activity is queued.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
