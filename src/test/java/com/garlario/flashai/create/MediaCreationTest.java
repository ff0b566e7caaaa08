/*
 * Runs the creation screens end to end under Robolectric against StubServer: storyboard rendering
 * and lens editing in StoryboardRenderActivity, and image-to-video, text-to-video and drawing in
 * Image2VideoActivity with their creativeValue cost check. Every test signs one shared user in,
 * then calls startWithPoints, which sets the balance on the server, starts MainActivity and waits
 * until the app's counter matches. Each test then drives views and waits with settleAdvancing so
 * that layout passes and timers run. Results are read back from server.state (records and the
 * user's creativeValue) and from the next started activity.
 */
package com.garlario.flashai.create;

import static com.garlario.flashai.Screens.signedIn;
import static com.garlario.flashai.Screens.settleAdvancing;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garlario.flash.obfuscated.StoryboardItem;
import com.garlario.flash.obfuscated.SubmitDialogFragment;
import com.garlario.flashai.FlashDreamApplication;
import com.garlario.flashai.R;
import com.garlario.flashai.ui.activity.CreationRecordActivity;
import com.garlario.flashai.ui.activity.Image2VideoActivity;
import com.garlario.flashai.ui.activity.MainActivity;
import com.garlario.flashai.ui.activity.StoryboardRenderActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.StubServer;

/** Rendering a storyboard, image to video and the points check, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MediaCreationTest {
    private StubServer server;
    /** One user for the class: the app's network layer is a per-process singleton. */
    private static long userId;
    /**
     * Set only by startWithPoints, so every test has to call it before openFeature or before
     * building an intent from it.
     */
    private MainActivity main;

    @Before
    public void signIn() {
        server = StubServer.shared();
        // userId is static and still 0 only before the first test, so every test in the class
        // reuses one id. The user object below is new each time, which drops any creativeValue
        // left over from an earlier test.
        if (userId == 0) {
            userId = server.state.nextId();
        }
        JsonObject user = new JsonObject();
        user.addProperty("nickname", "阿岚");
        // Members by default; the non-member test sets this back to 0 to reach the VipDialog path.
        user.addProperty("isVip", 1);
        Application app = RuntimeEnvironment.getApplication();
        signedIn(server, userId, user);
    }

    /** Credits the user (test code only) and starts the main screen, whose home tab reads the balance. */
    private void startWithPoints(int points) {
        // The balance is written into the server's user before MainActivity starts, so the home
        // tab's first read sees it.
        server.state.users.get(userId).addProperty("creativeValue", points);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // For example, startWithPoints(30) waits until counter == 30. With 0, the wait ends at
        // once if counter already holds 0.
        settleAdvancing(() -> FlashDreamApplication.instance.counter == points);
    }

    @Test
    public void renderingAStoryboardGivesTheRecordItsVideo() {
        startWithPoints(0);
        // Two lines give two lenses, which matches the lenNum of 2 passed below.
        long id = draft("雨夜的灯塔", "清晨的渔船");
        // As the create tab opens it after user/create answers.
        Intent intent = new Intent(main, StoryboardRenderActivity.class);
        intent.putExtra("recordId", String.valueOf(id));
        intent.putExtra("lenNum", 2);
        StoryboardRenderActivity render = Robolectric.buildActivity(StoryboardRenderActivity.class, intent).setup().get();
        // The font list has to be loaded here as well, because the font dialog opened later lists
        // rows from it.
        settleAdvancing(() -> render.isStoryboardReady && render.configAdapter.getItemCount() == 2 && !render.fontItems.isEmpty());

        render.findViewById(R.id.generate_subtitle_container).performClick();
        // getLatestDialog returns the dialog opened most recently, so each lookup must follow its
        // own click.
        Dialog subtitles = ShadowDialog.getLatestDialog();
        subtitles.findViewById(R.id.option_yes).performClick();
        subtitles.findViewById(R.id.btn_confirm).performClick();
        settleAdvancing(() -> render.subtitleEnabled);
        assertEquals("开启", ((TextView) render.findViewById(R.id.generate_subtitle_value)).getText().toString());

        render.findViewById(R.id.voice_actor_container).performClick();
        Dialog voices = ShadowDialog.getLatestDialog();
        RecyclerView actors = voices.findViewById(R.id.rv_voice_actors);
        settleAdvancing(() -> actors.getChildCount() > 1);
        // Row 1 is the second voice in the list; the assertion below expects its name in the value
        // field.
        actors.getChildAt(1).performClick();
        voices.findViewById(R.id.btn_confirm).performClick();
        assertEquals("温柔女声", ((TextView) render.findViewById(R.id.voice_actor_value)).getText().toString());

        render.findViewById(R.id.subtitle_font_container).performClick();
        Dialog fonts = ShadowDialog.getLatestDialog();
        RecyclerView list = fonts.findViewById(R.id.rv_fonts);
        settleAdvancing(() -> list.getChildCount() > 1);
        list.getChildAt(1).performClick();
        fonts.findViewById(R.id.btn_confirm).performClick();
        // The screen keeps this display name, while the rendered record is later expected to carry
        // "zcool" as its font.
        settleAdvancing(() -> "站酷高端黑".equals(render.subtitleFont));

        render.findViewById(R.id.background_music_container).performClick();
        // Idling lets the bottom sheet's fragment transaction run, so that the lookup by tag finds
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment music = (DialogFragment) render.getSupportFragmentManager().findFragmentByTag("MusicBottomSheetDialog");
        // The music rows sit in the first child of music_content_container; row 1 is the second
        // track.
        ViewGroup rows = (ViewGroup) ((ViewGroup) music.getView().findViewById(R.id.music_content_container)).getChildAt(0);
        settleAdvancing(() -> rows.getChildCount() > 1);
        rows.getChildAt(1).findViewById(R.id.btn_use_music).performClick();
        assertEquals("轻快旅程", ((TextView) render.findViewById(R.id.background_music_value)).getText().toString());

        render.findViewById(R.id.render_video_button).performClick();
        // isCompositing turning false marks the end of the render, after which the record on the
        // server is checked.
        settleAdvancing(() -> !render.isCompositing);
        JsonObject record = server.state.records.get(id);
        // For record id 7, the URL would end in "/media/video-7.mp4".
        assertTrue(record.get("videoUrl").getAsString().endsWith("/media/video-" + id + ".mp4"));
        assertEquals(1, record.get("isCaptions").getAsInt());
        assertEquals("zcool", record.get("font").getAsString());
        assertEquals("温柔女声", record.get("voiceActor").getAsString());
        assertEquals("轻快旅程", record.get("bgmName").getAsString());
        assertTrue(record.get("voiceUrl").getAsString().endsWith("/media/voice1.mp3"));
        // A finished render moves on to CreationRecordActivity.
        Intent next = shadowOf(render).getNextStartedActivity();
        assertEquals(CreationRecordActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void editingALensSavesItAndTheDraftReloads() {
        startWithPoints(0);
        long id = draft("雨夜的灯塔", "清晨的渔船");
        Intent intent = new Intent(main, StoryboardRenderActivity.class);
        intent.putExtra("recordId", String.valueOf(id));
        intent.putExtra("lenNum", 2);
        StoryboardRenderActivity render = Robolectric.buildActivity(StoryboardRenderActivity.class, intent).setup().get();
        RecyclerView lenses = render.findViewById(R.id.rv_story_settings);
        // Both rows have to be laid out before getChildAt(1) can be clicked, which is why the
        // clock advances.
        settleAdvancing(() -> render.isStoryboardReady && lenses.getChildCount() == 2);

        // Opens the editor for the second lens only, so the first lens must stay as drafted.
        lenses.getChildAt(1).findViewById(R.id.editButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SubmitDialogFragment edit = (SubmitDialogFragment) render.getSupportFragmentManager().findFragmentByTag("StoryboardEditFragment");
        edit.videoTextInput.setText("暴风雨中的渔船");
        ((ViewGroup) edit.getView()).getChildAt(4).performClick();
        // The adapter's item 1 changes only after the save round trip. The server record's
        // lensContent[1] is then checked, and item 0 must still hold the first line.
        settleAdvancing(() -> "暴风雨中的渔船".equals(((StoryboardItem) render.configAdapter.items.get(1)).description));
        JsonObject lens = server.state.records.get(id).getAsJsonArray("lensContent").get(1).getAsJsonObject();
        assertEquals("暴风雨中的渔船", lens.get("videoText").getAsString());
        assertEquals("雨夜的灯塔", ((StoryboardItem) render.configAdapter.items.get(0)).description);
    }

    @Test
    public void imageToVideoUploadsThePickedImageAndCreatesATask() throws Exception {
        // 30 points against a cost of 10 leaves 20, as checked after the task is created.
        startWithPoints(30);
        Image2VideoActivity page = openFeature(R.id.feature_img2video);
        settleAdvancing(() -> "本次制作消耗10创作值".contentEquals(page.subtitleView.getText()));

        page.findViewById(R.id.fl_upload_image).performClick();
        // The upload tap starts a picker for a result; the test answers it with a file URI in
        // place of a real picker.
        Intent picker = shadowOf(page).getNextStartedActivityForResult().intent;
        File photo = File.createTempFile("photo", ".png");
        // A 30 by 40 pixel image, so the task's aspect ratio is expected to be 30:40, that is
        // "3:4".
        ImageIO.write(new BufferedImage(30, 40, BufferedImage.TYPE_INT_RGB), "png", photo);
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ((EditText) page.findViewById(R.id.et_editor_input)).setText("海浪慢慢涌上沙滩");
        shadowOf(Looper.getMainLooper()).idle();

        page.containerLayout.performClick();
        // Waits for a record that has imgUrl and belongs to this user, which tells an upload task
        // apart from the drafts.
        settleAdvancing(() -> server.state.records.values().stream().anyMatch(r -> r.has("imgUrl") && r.get("userId").getAsLong() == userId));
        JsonObject task = server.state.records.values().stream().filter(r -> r.has("imgUrl") && r.get("userId").getAsLong() == userId).findFirst().get();
        assertEquals("海浪慢慢涌上沙滩", task.get("description").getAsString());
        assertEquals("3:4", task.get("aspectRatio").getAsString());
        // Fetches the served image over HTTP and compares it byte for byte with the temp file.
        byte[] served = new OkHttpClient().newCall(new Request.Builder().url(task.get("imgUrl").getAsString()).build()).execute().body().bytes();
        assertArrayEquals(Files.readAllBytes(photo.toPath()), served);
        // 30 minus the cost of 10 leaves 20.
        assertEquals(20, server.state.users.get(userId).get("creativeValue").getAsInt());
        settleAdvancing(() -> !page.submitting);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(CreationRecordActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void textToVideoCreatesATask() {
        startWithPoints(30);
        Image2VideoActivity page = openFeature(R.id.feature_text2video);
        settleAdvancing(() -> "本次制作消耗10创作值".contentEquals(page.subtitleView.getText()));
        ((EditText) page.findViewById(R.id.et_editor_input)).setText("夜空中的流星雨");
        shadowOf(Looper.getMainLooper()).idle();

        page.containerLayout.performClick();
        // Both have to hold: submission finished, and the balance went from 30 to 20.
        settleAdvancing(() -> !page.submitting && server.state.users.get(userId).get("creativeValue").getAsInt() == 20);
        JsonObject task = server.state.records.values().stream()
                .filter(r -> r.get("userId").getAsLong() == userId && "夜空中的流星雨".equals(r.get("description").getAsString())).findFirst().get();
        assertEquals("视频生成", task.get("creatorType").getAsString());
        // Text-to-video uploads nothing, so the record has no imgUrl.
        assertFalse(task.has("imgUrl"));
        assertEquals(CreationRecordActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theServerRefusesWhenTheBalanceRanShortSinceItWasRead() {
        startWithPoints(30);
        Image2VideoActivity page = openFeature(R.id.feature_ai_drawing);
        // Drawing costs 5, as the subtitle shows.
        settleAdvancing(() -> "本次制作消耗5创作值".contentEquals(page.subtitleView.getText()));
        // The balance drops to 2 on the server after the page has read 30. That is below the cost
        // of 5, so only the server's check can refuse the task.
        server.state.users.get(userId).addProperty("creativeValue", 2);
        ((EditText) page.findViewById(R.id.et_editor_input)).setText("湖边的小木屋");
        int records = server.state.records.size();
        // Counted before the tap, to prove that exactly one new toast appears.
        int toasts = ShadowToast.shownToastCount();

        page.containerLayout.performClick();
        settleAdvancing(() -> !page.submitting && "当前创作值已不足,请前往充值".equals(ShadowToast.getTextOfLatestToast()));
        // The server's message shows once.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        // A refused task leaves no record, an unchanged balance of 2 and no navigation.
        assertEquals(records, server.state.records.size());
        assertEquals(2, server.state.users.get(userId).get("creativeValue").getAsInt());
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void aNonMemberSeesTheVipDialogAndClosingItLetsTheNextTapCreate() {
        startWithPoints(30);
        // Set after MainActivity has started, so the feature page sees a non-member.
        server.state.users.get(userId).addProperty("isVip", 0);
        Image2VideoActivity page = openFeature(R.id.feature_ai_drawing);
        settleAdvancing(() -> "本次制作消耗5创作值".contentEquals(page.subtitleView.getText()));
        ((EditText) page.findViewById(R.id.et_editor_input)).setText("森林里的小鹿");
        int records = server.state.records.size();

        page.containerLayout.performClick();
        // The dialog appears instead of a task; the record count stays as before.
        settleAdvancing(() -> page.getSupportFragmentManager().findFragmentByTag("VipDialog") != null);
        assertEquals(records, server.state.records.size());
        DialogFragment vip = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("VipDialog");
        vip.getView().findViewById(R.id.close_button_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        page.containerLayout.performClick();
        // The second tap goes through: 30 minus the drawing cost of 5 gives 25.
        settleAdvancing(() -> server.state.users.get(userId).get("creativeValue").getAsInt() == 25 && !page.submitting);
        assertEquals(records + 1, server.state.records.size());
    }

    @Test
    public void aCreationWithTooFewPointsIsRefusedWithThePrompt() {
        // 3 points is below the drawing cost of 5, so creation must be refused with the balance
        // left at 3.
        startWithPoints(3);
        Image2VideoActivity page = openFeature(R.id.feature_ai_drawing);
        settleAdvancing(() -> "本次制作消耗5创作值".contentEquals(page.subtitleView.getText()));
        ((EditText) page.findViewById(R.id.et_editor_input)).setText("一只戴帽子的猫");
        int records = server.state.records.size();

        page.containerLayout.performClick();
        settleAdvancing(() -> "当前创作值已不足,请前往充值".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(page.submitting);
        assertEquals(records, server.state.records.size());
        assertEquals(3, server.state.users.get(userId).get("creativeValue").getAsInt());
    }

    /** Clicks a home feature entry and starts the page it asks for. */
    private Image2VideoActivity openFeature(int entry) {
        main.findViewById(entry).performClick();
        // Robolectric records started activities without launching them, so the page is built here
        // from the captured intent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertNotNull(intent);
        Image2VideoActivity page = Robolectric.buildActivity(Image2VideoActivity.class, intent).setup().get();
        // containerLayout is the submit control the tests click, so it has to be set before the
        // page is returned.
        settleAdvancing(() -> page.containerLayout != null);
        return page;
    }

    /** A draft as user/create leaves it: two lenses with their pictures. */
    private long draft(String... lines) {
        // The id is stored as a string in id and creatorRecordId, and userId is stored as a
        // number.
        long id = server.state.nextId();
        JsonObject r = new JsonObject();
        r.addProperty("id", String.valueOf(id));
        r.addProperty("creatorRecordId", String.valueOf(id));
        r.addProperty("userId", userId);
        r.addProperty("description", String.join("\n", lines));
        r.addProperty("creatorType", "创作");
        r.addProperty("status", 2);
        r.addProperty("createTime", System.currentTimeMillis());
        JsonArray lenses = new JsonArray();
        for (int i = 0; i < lines.length; i++) {
            JsonObject lens = new JsonObject();
            lens.addProperty("lensNum", String.valueOf(i + 1));
            lens.addProperty("videoText", lines[i]);
            lens.addProperty("imgText", lines[i]);
            lens.addProperty("captions", lines[i]);
            // lensNum counts from 1. For id 7, the second lens gets baseUrl +
            // "/media/lens-7-2.png".
            lens.addProperty("imgUrl", server.baseUrl() + "/media/lens-" + id + "-" + (i + 1) + ".png");
            lenses.add(lens);
        }
        r.add("lensContent", lenses);
        server.state.records.put(id, r);
        return id;
    }
}
