/*
 * Robolectric tests of the inspiration tab against a shared stub server. showTab first completes
 * the app data update and then hosts the fragment in a bare activity. Each test compares the
 * fragment's tabs and pages with the server's data. waitFor bridges the asynchronous loads by
 * advancing the main looper until a condition holds. One test checks titles, the default and
 * tapped pages, tab styling and the request sent. The other grows one category past a page to
 * check paging and opening a template.
 */
package com.garlario.flash.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garlario.flashai.manager.AppDataManager;
import com.garlario.flashai.model.inspiration.InspirationItem;
import com.garlario.flashai.ui.activity.TemplateExplorerActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** The inspiration tab: categories from the server's app data, a template grid per category, paging, opening a template. */
@RunWith(RobolectricTestRunner.class)
public class InspirationFragmentTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.shared();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Runs up to 300 rounds of 20 ms looper time plus 10 ms real sleep, so both posted UI work
        // and background threads can advance. That allows at least 3 s of real time before the
        // assertion fails.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        // Re-checks after the loop, so a condition met on the last round passes and one never met
        // fails with "timed out".
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The tab as MainActivity hosts it, after the app data update MainActivity starts. */
    private InspirationFragment showTab() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        AppDataManager.getInstance().init(app);
        // A one-element array, so the anonymous callback can set a flag that the lambda below
        // reads.
        boolean[] updated = {false};
        AppDataManager.getInstance().updateFromServer(SecureNativeManager.getInstance(app).secureNative, new AppDataManager.UpdateCallback() {
            @Override
            public void onSuccess() {
                updated[0] = true;
            }

            @Override
            public void onError(String message) {
                // A server error fails the test at once instead of letting waitFor time out.
                throw new AssertionError(message);
            }
        });
        waitFor(() -> updated[0]);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        InspirationFragment fragment = new InspirationFragment();
        // commitNow adds the fragment synchronously, so its views exist when showTab returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static InspirationCategoryFragment page(InspirationFragment fragment, int position) {
        // Asks the pager's adapter for the page at that position; the cast assumes every page is
        // an InspirationCategoryFragment.
        return (InspirationCategoryFragment) fragment.pagerAdapter.instantiateItem(fragment.viewPager, position);
    }

    /** Ids of the templates of data.json whose field equals the value, in order. */
    private static List<String> templateIds(String field, String value) {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : server.data("templates").getAsJsonArray()) {
            // Compares as strings, so a classificationId stored as the number 1 or the string "1"
            // matches "1" either way.
            if (e.getAsJsonObject().get(field).getAsString().equals(value)) {
                ids.add(e.getAsJsonObject().get("templateId").getAsString());
            }
        }
        return ids;
    }

    private static List<String> shownIds(InspirationCategoryFragment page) {
        List<String> ids = new ArrayList<>();
        for (Object item : page.adapter.items) {
            ids.add(((InspirationItem) item).getId());
        }
        return ids;
    }

    @Test
    public void showsTheServersCategoriesAndEachCategoryListsItsTemplates() throws Exception {
        InspirationFragment fragment = showTab();

        JsonArray categories = server.data("appData").getAsJsonObject().getAsJsonObject("inspiration")
                .getAsJsonObject("categories").getAsJsonArray("categories");
        // Expects one tab per server category, with titles in the same order.
        assertEquals(categories.size(), fragment.tabViews.size());
        for (int i = 0; i < categories.size(); i++) {
            assertEquals(categories.get(i).getAsJsonObject().get("classificationName").getAsString(),
                    ((TextView) fragment.tabViews.get(i)).getText().toString());
        }
        // A non-null adapter is taken as the sign that the page's first load has finished.
        waitFor(() -> page(fragment, 0).adapter != null);
        assertEquals(templateIds("classificationId", "1"), shownIds(page(fragment, 0)));

        // A tap on the third category shows its page, which loads that category's templates.
        ((TextView) fragment.tabViews.get(2)).performClick();
        assertEquals(2, fragment.viewPager.getCurrentItem());
        // Only the chosen tab stays bold.
        assertEquals(Typeface.BOLD, ((TextView) fragment.tabViews.get(2)).getTypeface().getStyle());
        assertEquals(Typeface.NORMAL, ((TextView) fragment.tabViews.get(0)).getTypeface().getStyle());
        waitFor(() -> page(fragment, 2).adapter != null);
        assertEquals(templateIds("classificationId", "3"), shownIds(page(fragment, 2)));
        // The request log must show category 3 in the path of an encrypted POST.
        assertTrue(server.requests().contains("POST /api/common/getTemplateByClassificationId/3 (encrypted)"));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageAndATemplateOpensItsDetail() throws Exception {
        // 25 more templates in category 4: a first page of 20, then a second one.
        JsonArray templates = server.data("templates").getAsJsonArray();
        for (int i = 0; i < 25; i++) {
            // Copies of the first template with new ids "900" to "9024" and category 4, so
            // category 4 holds its original templates plus 25.
            JsonObject t = templates.get(0).getAsJsonObject().deepCopy();
            t.addProperty("templateId", "90" + i);
            t.addProperty("classificationId", "4");
            templates.add(t);
        }
        // The templates are added before showTab so that the first load already sees them.
        InspirationFragment fragment = showTab();
        ((TextView) fragment.tabViews.get(3)).performClick();
        InspirationCategoryFragment page = page(fragment, 3);
        waitFor(() -> page.adapter != null);
        // The first page holds 20 items.
        assertEquals(20, page.items.size());

        RecyclerView list = page.recyclerView;
        // Measured and laid out by hand because no window lays the list out. The large scroll then
        // reaches the end, which should load page 2.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        list.scrollBy(0, 100000);
        // Waits until all of category 4 is shown, meaning its original templates plus the 25
        // copies, across two pages.
        waitFor(() -> page.items.size() == templateIds("classificationId", "4").size());
        assertEquals(templateIds("classificationId", "4"), shownIds(page));
        assertEquals(2, page.pageNum);

        // A tap on a card opens the template's detail.
        list.scrollToPosition(0);
        // Laid out again after scrolling back, so a view holder exists at position 0.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TemplateExplorerActivity.class.getName(), started.getComponent().getClassName());
        // The template_id extra must carry the id of the first shown card.
        assertEquals(shownIds(page).get(0), started.getStringExtra("template_id"));
    }
}
