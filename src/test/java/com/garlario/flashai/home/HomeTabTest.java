/*
 * Exercises MainActivity's home tab under Robolectric against the shared server. Banners and
 * series cards load, a series card opens TemplateExplorerActivity for template 101, bundled
 * banners switch tabs or open a template, the VIP guide appears once, and refresh reloads the
 * content. setUp stores the privacy consent before any activity is built. Views are found by their
 * text with Screens.find, and waits go through Screens.settleAdvancing. bannerItems and
 * seriesCards are static on HomeFragment, so tests read them directly and clear them to empty the
 * screen.
 */
package com.garlario.flashai.home;

import static com.garlario.flashai.Screens.find;
import static com.garlario.flashai.Screens.settleAdvancing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garlario.flash.obfuscated.BannerViewHolder;
import com.garlario.flashai.R;
import com.garlario.flashai.manager.AppDataManager;
import com.garlario.flashai.ui.activity.MainActivity;
import com.garlario.flashai.ui.activity.TemplateExplorerActivity;
import org.robolectric.shadows.ShadowDialog;
import com.garlario.flashai.ui.fragment.HomeFragment;
import com.garlario.flashai.view.vip.HomeVipGuideDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import com.youth.banner.Banner;


import stubserver.StubServer;

/** The home tab's jobs against the stand-in server, from MainActivity's home tab. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.shared();
        // commit writes synchronously, so the flag is stored before the test builds MainActivity.
        RuntimeEnvironment.getApplication().getSharedPreferences("app_settings", Context.MODE_PRIVATE)
                .edit().putBoolean("privacy_agreed", true).commit();
    }

    /**
     * The home tab's fragment is tagged f0.
     */
    private static HomeFragment home(MainActivity main) {
        return (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("f0");
    }

    @Test
    public void homeShowsBannersAndSeriesCards() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 沙漠商队 showing up marks the content as loaded; the checks below follow from the same
        // answer.
        settleAdvancing(() -> find(home(main).getView(), "沙漠商队") != null);
        assertEquals(2, HomeFragment.bannerItems.size());
        assertEquals("开启你的AI分镜创作", HomeFragment.bannerItems.get(0).getDescription());
        // getRealCount counts the real banner items, without the extra pages a looping banner
        // adds.
        assertEquals(2, home(main).banner.getRealCount());
        for (String shown : new String[] {"热门推荐", "最新上线", "精选合集", "星河旅人", "山间茶事"}) {
            assertNotNull(shown, find(home(main).getView(), shown));
        }
    }

    @Test
    public void seriesCardOpensTemplateDetailFromServer() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settleAdvancing(() -> find(home(main).getView(), "星河旅人") != null);
        View card = find(home(main).getView(), "星河旅人");
        // Walks up from the text view to the first ancestor that handles clicks.
        while (!card.hasOnClickListeners()) {
            card = (View) card.getParent();
        }
        card.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TemplateExplorerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("template_id"));
        TemplateExplorerActivity detail = Robolectric.buildActivity(TemplateExplorerActivity.class, next).setup().get();
        settleAdvancing(() -> detail.shareTitle != null);
        assertEquals("星河旅人", detail.shareTitle);
        assertEquals(5, detail.pointCost);
        // Only the path is compared, so the check does not depend on the server's base URL.
        assertTrue(detail.templateCover.endsWith("/media/cover101.png"));
    }

    @Test
    public void bundledBannersOpenTheCreateTabAndTheTemplateDetail() throws Exception {
        // A fresh install: no cached app data, so the home tab is built from res/raw/app_data.json.
        AppDataManager appData = AppDataManager.getInstance();
        // Clearing the cache before loading forces the home data to come from the bundled
        // resource.
        appData.clearCache();
        appData.loadDataAsync(null);
        settleAdvancing(() -> appData.getHomeData() != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The bundled first banner has an empty image URL.
        assertEquals("", HomeFragment.bannerItems.get(0).getImgUrl());

        tapBanner(home(main).banner, 0);
        // The first bundled banner switches the pager to index 2 instead of opening a screen.
        assertEquals(2, main.viewPager.getCurrentItem());
        // OnClickUtil drops a second tap on the same view within 800 ms.
        Thread.sleep(800);
        tapBanner(home(main).banner, 1);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TemplateExplorerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("template_id"));
    }

    private static void tapBanner(Banner banner, int index) {
        // getStartPosition offsets into the looping banner's pages; passing false skips the scroll
        // animation.
        banner.setCurrentItem(banner.getStartPosition() + index, false);
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        // The page's holder exists only once the RecyclerView inside ViewPager2 has laid it out.
        settleAdvancing(() -> pages.findViewHolderForAdapterPosition(banner.getCurrentItem()) != null);
        ((BannerViewHolder) pages.findViewHolderForAdapterPosition(banner.getCurrentItem())).background.performClick();
    }

    @Test
    public void vipGuideShowsOnceOnly() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // The guide appears on its own after the main screen starts.
        settleAdvancing(() -> ShadowDialog.getLatestDialog() instanceof HomeVipGuideDialog);
        HomeVipGuideDialog guide = (HomeVipGuideDialog) ShadowDialog.getLatestDialog();
        guide.findViewById(R.id.iv_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Closing the guide writes the shown flag that later starts read.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("vip_guide_prefs", Context.MODE_PRIVATE)
                .getBoolean("has_shown_vip_guide", false));

        // Reset so that only dialogs from the second activity are checked.
        ShadowDialog.reset();
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        settleAdvancing(() -> find(home(again).getView(), "星河旅人") != null);
        // Twenty idle rounds give any later posts a chance to show the guide; none of the shown
        // dialogs may be a HomeVipGuideDialog.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown instanceof HomeVipGuideDialog);
        }
    }

    @Test
    public void refreshReloadsBannersAndSeriesCards() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = home(main);
        settleAdvancing(() -> find(home.getView(), "精选合集") != null);
        // Empties both banners and series sections, so the reload below is what brings them back.
        HomeFragment.bannerItems.clear();
        home.seriesCardController.removeSeriesSections();
        assertNull(find(home.getView(), "精选合集"));

        home.onRefresh(home.refreshLayout);
        settleAdvancing(() -> find(home.getView(), "精选合集") != null);
        assertEquals(2, HomeFragment.bannerItems.size());
        // The reload restores two banners and three series cards.
        assertEquals(3, HomeFragment.seriesCards.size());
    }

    /**
     * Runs the main looper, with its clock so that layout passes run, while network answers arrive,
     * until the condition holds (5 s at most).
     */}
