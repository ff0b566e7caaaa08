/*
 * Drives home's first series section through to its template list and then to a template's detail,
 * all against the shared stub server. Robolectric only records an intent a screen starts, so each
 * next activity is built by hand from the intent the previous screen started. The expected
 * template ids are read from the server's own data, so a change to the stub's templates moves both
 * sides of each comparison alike. Of the two helpers, one reads a series' templates from the
 * server in order and the other reads the ids the page's adapter holds.
 */
package com.garlario.flashai.inspiration;

import static com.garlario.flashai.Screens.find;
import static com.garlario.flashai.Screens.settleAdvancing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garlario.flash.obfuscated.InspirationCategoryFragment;
import com.garlario.flash.obfuscated.InspirationListFragment;
import com.garlario.flashai.R;
import com.garlario.flashai.model.inspiration.InspirationItem;
import com.garlario.flashai.ui.activity.InspirationListActivity;
import com.garlario.flashai.ui.activity.MainActivity;
import com.garlario.flashai.ui.activity.TemplateExplorerActivity;
import com.garlario.flashai.ui.fragment.HomeFragment;
import com.garlario.flashai.view.HomeSeriesCardSectionView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** A series' templates (InspirationListActivity, common/getTemplateById), reached from home's series sections. */
@RunWith(RobolectricTestRunner.class)
public class SeriesListTest {

    @Test
    public void seriesMoreListsTheSeriesTemplatesRefreshesAndOpensADetail() {
        StubServer server = StubServer.shared();
        Application app = RuntimeEnvironment.getApplication();
        // MainActivity is built only after privacy_agreed is stored as true in app_settings;
        // commit, unlike apply, writes it synchronously, so the activity built next reads it.
        app.getSharedPreferences("app_settings", Context.MODE_PRIVATE).edit().putBoolean("privacy_agreed", true).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("f0");
        // Home's sections come from the server asynchronously, so the clock is advanced until the
        // first series title shows.
        settleAdvancing(() -> find(home.getView(), "热门推荐") != null);

        // "More" on the first series section (data.json's series "1").
        View section = find(home.getView(), "热门推荐");
        // The match is the title text, so climbing parents up to its HomeSeriesCardSectionView
        // keeps the more-button lookup inside that section and away from other sections.
        while (!(section instanceof HomeSeriesCardSectionView)) {
            section = (View) section.getParent();
        }
        section.findViewById(R.id.btn_navigate_more).performClick();
        // The started intent must name the list activity and carry series_id "1", the first series
        // in the server's data.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(InspirationListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("series_id"));

        InspirationListActivity list = Robolectric.buildActivity(InspirationListActivity.class, next).setup().get();
        assertNotNull(find(list.getWindow().getDecorView(), "热门推荐"));
        // The list activity holds InspirationListFragment in fragment_container, and that fragment
        // keeps its pages as child fragments; the first child is this series' page.
        InspirationListFragment fragment = (InspirationListFragment) list.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        InspirationCategoryFragment page = (InspirationCategoryFragment) fragment.getChildFragmentManager().getFragments().get(0);
        // The page's adapter stays null until its first load is answered, so its presence marks
        // the templates as shown.
        settleAdvancing(() -> page.adapter != null);
        assertEquals(seriesTemplates(server, "1"), shownIds(page));
        assertTrue(server.requests().contains("POST /api/common/getTemplateById/1 (encrypted)"));

        // Pull to refresh reloads the page: a template added to the series on the server shows.
        JsonArray templates = server.data("templates").getAsJsonArray();
        // A deep copy of an existing template gives the new entry every field a card reads; only
        // its id (150) and its series (1) are changed.
        JsonObject added = templates.get(1).getAsJsonObject().deepCopy();
        added.addProperty("templateId", "150");
        added.addProperty("seriesId", "1");
        templates.add(added);
        // The fragment's own refresh layout is passed, as a pull on it would pass it.
        fragment.onRefresh(fragment.refreshLayout);
        // After 150 shows, the whole list is compared, which checks that the reload keeps the
        // server's order with the appended 150 last.
        settleAdvancing(() -> shownIds(page).contains("150"));
        assertEquals(seriesTemplates(server, "1"), shownIds(page));

        // A card opens its template's detail.
        RecyclerView cards = page.recyclerView;
        // Measuring and laying out at 1080 by 1920 binds view holders for the positions that fit,
        // so position 1 has a holder to click.
        cards.measure(1080, 1920);
        cards.layout(0, 0, 1080, 1920);
        cards.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detailIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(TemplateExplorerActivity.class.getName(), detailIntent.getComponent().getClassName());
        // After the refresh, the card at position 1 of series 1 holds template 104.
        assertEquals("104", detailIntent.getStringExtra("template_id"));
        TemplateExplorerActivity detail = Robolectric.buildActivity(TemplateExplorerActivity.class, detailIntent).setup().get();
        // shareTitle is set once the detail's template request is answered.
        settleAdvancing(() -> detail.shareTitle != null);
        assertEquals("赛博都市", detail.shareTitle);
    }

    /** Ids of the templates of the server's data in the series, in order. */
    private static List<String> seriesTemplates(StubServer server, String seriesId) {
        List<String> ids = new ArrayList<>();
        // Filtering keeps the array's order, which is the order the page is expected to show.
        for (JsonElement e : server.data("templates").getAsJsonArray()) {
            if (e.getAsJsonObject().get("seriesId").getAsString().equals(seriesId)) {
                ids.add(e.getAsJsonObject().get("templateId").getAsString());
            }
        }
        return ids;
    }

    private static List<String> shownIds(InspirationCategoryFragment page) {
        List<String> ids = new ArrayList<>();
        // Each adapter item is cast to InspirationItem, so an item of another type fails the test
        // here.
        for (Object item : page.adapter.items) {
            ids.add(((InspirationItem) item).getId());
        }
        return ids;
    }
}
