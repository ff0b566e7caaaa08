/*
 * Tests the "my creations" list and detail screens against a shared stub server whose record map
 * the test fills directly. Each test adds records for one signed-in user, builds the list activity
 * and waits on the main looper with `waitFor` until the fragment shows them. `openFromList`,
 * `clickCard` and `start` take a card click through to the activity it launches. The user id is
 * static and that user's records are cleared before each test, so item counts are exact.
 */
package com.garlario.flashai.mine;

import static com.garlario.flashai.Screens.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garlario.flash.obfuscated.CreationFragment;
import com.garlario.flashai.R;
import com.garlario.flashai.model.storyboard.StoryboardCardItem;
import com.garlario.flashai.ui.activity.CreationDetailActivity;
import com.garlario.flashai.ui.activity.CreationRecordActivity;
import com.garlario.flashai.ui.activity.MainActivity;
import com.garlario.flashai.ui.activity.StoryboardRenderActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** My creations and drafts: filters and paging, the detail's player, save, make again; a draft in the editor. */
@RunWith(RobolectricTestRunner.class)
public class MyCreationsTest {
    /**
     * Set from the shared instance in `signIn`; `record`, `draft` and the request assertions all
     * go through it.
     */
    private StubServer server;
    /** One user for the class (the app's network layer keeps the first test's token per process). */
    private static long userId;

    @Before
    public void signIn() {
        server = StubServer.shared();
        // Zero means no id has been taken yet, so every test in the class reuses the first id
        // drawn from the server.
        if (userId == 0) {
            userId = server.state.nextId();
        }
        JsonObject user = new JsonObject();
        user.addProperty("nickname", "阿青");
        user.addProperty("creativeValue", 80);
        Application app = RuntimeEnvironment.getApplication();
        signedIn(server, userId, user);
        // The server is shared, so records from earlier tests would still be listed; removing this
        // user's records makes counts like 20 and 23 exact.
        server.state.records.values().removeIf(r -> r.get("userId").getAsLong() == userId);
        Robolectric.buildActivity(MainActivity.class).setup();
    }

    @Test
    public void categoriesFilterTheListAndScrollingLoadsTheNextPage() throws Exception {
        // Twenty-one drawings plus the two videos below make 23 records, three more than the first
        // page of 20.
        for (int i = 0; i < 21; i++) {
            record("绘图" + i, "/media/draw-" + i + ".png");
        }
        record("文字成片", "/media/text-video.mp4");
        long made = record("分镜成片", "/media/story-video.mp4");
        // Only this record becomes the "创作" type, so the create category later shows it alone.
        server.state.records.get(made).addProperty("creatorType", "创作");
        CreationRecordActivity activity = Robolectric.buildActivity(CreationRecordActivity.class).setup().get();
        CreationFragment fragment = activity.creationFragment;
        waitFor(() -> fragment.items.size() == 20);
        // Scrolling far past the end makes the list ask for the next page.
        fragment.recyclerView.scrollBy(0, 100000);
        // Page one held 20, so page two adds the remaining 3 for a total of 23.
        waitFor(() -> fragment.items.size() == 23);
        assertEquals(2, fragment.pageNum);

        activity.findViewById(R.id.category_text_to_video).performClick();
        waitFor(() -> fragment.items.size() == 1);
        // The text-to-video category holds the one plain video, and its title begins with a
        // category label followed by the description.
        assertTrue(((StoryboardCardItem) fragment.items.get(0)).getTitle().startsWith("文生视频｜文字成片"));
        activity.findViewById(R.id.category_create).performClick();
        // Matching the id checks the single item is the record retyped above, not a leftover from
        // the earlier filter.
        waitFor(() -> fragment.items.size() == 1 && ((StoryboardCardItem) fragment.items.get(0)).getId().equals(String.valueOf(made)));
        activity.findViewById(R.id.category_ai_drawing).performClick();
        // All 21 drawings match, but only the first page of 20 loads.
        waitFor(() -> fragment.items.size() == 20);
        activity.findViewById(R.id.category_all).performClick();
        // Checking `creatorType == -1` too confirms the list reloaded for "all" rather than
        // keeping the 20 drawings.
        waitFor(() -> fragment.items.size() == 20 && fragment.creatorType == -1);
        assertEquals(View.GONE, fragment.emptyStateView.getVisibility());
    }

    @Test
    public void aVideoCreationOpensInTheDetailAndPlaysItsUrl() throws Exception {
        long id = record("海边的日落", "/media/creation-video.mp4");
        ActivityController<CreationDetailActivity> controller = openFromList(CreationRecordActivity.class, 0, CreationDetailActivity.class);
        CreationDetailActivity detail = controller.get();

        // `waitFor` moves the looper clock, which the player needs in order to reach the playing
        // state.
        waitFor(() -> detail.videoPlayer.getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING);
        assertTrue(server.requests().contains("GET /media/creation-video.mp4"));
        assertEquals(View.VISIBLE, detail.videoContainer.getVisibility());
        assertEquals(String.valueOf(id), detail.records.getCreatorRecordId());
        // Playing reaches the screen's callback: the content is ready and the buttons show.
        assertTrue(detail.isContentReady);
        waitFor(() -> detail.buttonContainer.getVisibility() == View.VISIBLE);

        controller.pause();
        assertEquals(GSYVideoView.CURRENT_STATE_PAUSE, detail.videoPlayer.getCurrentState());
        controller.resume();
        assertEquals(GSYVideoView.CURRENT_STATE_PLAYING, detail.videoPlayer.getCurrentState());
        // The creation's video loops: it plays on past the end of its half second.
        for (int i = 0; i < 150; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
            assertEquals(GSYVideoView.CURRENT_STATE_PLAYING, detail.videoPlayer.getCurrentState());
        }
    }

    @Test
    public void makeAgainCopiesTheRecordAndOpensMyCreations() throws Exception {
        record("雪山", "/media/creation-image.png");
        CreationDetailActivity detail = openFromList(CreationRecordActivity.class, 0, CreationDetailActivity.class).get();
        // Read before the click so the wait below sees exactly one record added by the copy.
        int before = server.state.records.size();
        detail.findViewById(R.id.tv_again).performClick();
        waitFor(() -> server.state.records.size() == before + 1);
        Intent next = null;
        // The next screen only starts once the copy request has answered, so this polls up to 100
        // times, 20 ms apart, idling the looper each time.
        for (int i = 0; i < 100 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(detail).getNextStartedActivity();
            Thread.sleep(20);
        }
        assertNotNull(next);
        assertEquals(CreationRecordActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void saveDownloadsTheWorkIntoDownloads() throws Exception {
        record("森林", "/media/saved-work.png");
        CreationDetailActivity detail = openFromList(CreationRecordActivity.class, 0, CreationDetailActivity.class).get();
        detail.findViewById(R.id.tv_save_button).performClick();
        // The file name is the last segment of the record's media path.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "saved-work.png");
        waitFor(() -> saved.length() > 0);
        assertTrue(server.requests().contains("GET /media/saved-work.png"));
    }

    @Test
    public void aDraftReopensInTheEditor() throws Exception {
        long id = draft("一只猫的冒险");
        ActivityController<CreationRecordActivity> list = Robolectric.buildActivity(CreationRecordActivity.class).setup();
        CreationFragment fragment = list.get().creationFragment;
        // The draft tab lists the draft made above, and it is this user's only record.
        fragment.getView().findViewById(R.id.tab_draft_container).performClick();
        waitFor(() -> fragment.items.size() == 1);
        StoryboardRenderActivity editor = (StoryboardRenderActivity) start(clickCard(list.get(), fragment, 0), StoryboardRenderActivity.class).get();
        assertEquals(String.valueOf(id), editor.recordId);
        // The editor loads the draft's content by its id after it opens.
        waitFor(() -> server.requests().contains("GET /api/user/getDraftContent/" + id));
    }

    /**
     * Builds the list, waits until it holds at least `position + 1` items, then clicks that card
     * and checks it launched `target`.
     */
    private <T extends Activity> ActivityController<T> openFromList(Class<CreationRecordActivity> list, int position, Class<T> target) throws Exception {
        ActivityController<CreationRecordActivity> controller = Robolectric.buildActivity(list).setup();
        CreationFragment fragment = controller.get().creationFragment;
        waitFor(() -> fragment.items.size() > position);
        return start(clickCard(controller.get(), fragment, position), target);
    }

    /**
     * Waits until the card at `position` is laid out, since the recycler only binds visible rows,
     * then clicks it. Returns the intent Robolectric recorded, or null if the click started
     * nothing.
     */
    private Intent clickCard(Activity activity, CreationFragment fragment, int position) throws Exception {
        RecyclerView recycler = fragment.recyclerView;
        waitFor(() -> recycler.findViewHolderForAdapterPosition(position) != null);
        recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Builds the target from the recorded intent so its extras reach the new screen.
     */
    private static <T extends Activity> ActivityController<T> start(Intent intent, Class<T> target) {
        assertNotNull(intent);
        assertEquals(target.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(target, intent).setup();
    }

    /**
     * An `.mp4` path becomes a video record with `videoUrl`, and any other path an image record
     * with `resultUrl`. For example, "/media/text-video.mp4" gets `videoUrl` and the video creator
     * type. Returns the new record's id.
     */
    private long record(String description, String path) {
        long id = server.state.nextId();
        JsonObject r = base(id, description);
        r.addProperty(path.endsWith(".mp4") ? "videoUrl" : "resultUrl", server.baseUrl() + path);
        r.addProperty("creatorType", path.endsWith(".mp4") ? "视频生成" : "图片生成");
        server.state.records.put(id, r);
        return id;
    }

    /**
     * A draft of type "创作" with two lenses numbered 1 and 2. Each lens image path carries the
     * record id and lens number, so id 7 gives "/media/lens-7-2.png" for lens 2. The top-level
     * `lensNum` matches the array's size.
     */
    private long draft(String description) {
        long id = server.state.nextId();
        JsonObject r = base(id, description);
        r.addProperty("creatorType", "创作");
        r.addProperty("lensNum", 2);
        JsonArray lenses = new JsonArray();
        for (int i = 1; i <= 2; i++) {
            JsonObject lens = new JsonObject();
            lens.addProperty("lensNum", i);
            lens.addProperty("imgText", description + " 第" + i + "镜");
            lens.addProperty("videoText", description + " 第" + i + "镜");
            lens.addProperty("imgUrl", server.baseUrl() + "/media/lens-" + id + "-" + i + ".png");
            lenses.add(lens);
        }
        r.add("lensContent", lenses);
        server.state.records.put(id, r);
        return id;
    }

    /**
     * `id` and `creatorRecordId` hold the same string, and `userId` ties the record to this
     * class's user so `signIn` can remove it.
     */
    private JsonObject base(long id, String description) {
        JsonObject r = new JsonObject();
        r.addProperty("id", String.valueOf(id));
        r.addProperty("creatorRecordId", String.valueOf(id));
        r.addProperty("userId", userId);
        r.addProperty("description", description);
        r.addProperty("createTime", System.currentTimeMillis());
        return r;
    }

    /** Runs the main looper, with time moving for the player's clock, until the condition holds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 300 rounds, each moving looper time by 20 ms (6 s in all), plus 10 ms of real
        // sleep so background threads can answer.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        // The condition is checked once more, so a success on the last round still passes.
        assertTrue("timed out", condition.getAsBoolean());
    }
}
