/*
 * Drives the create flow under Robolectric against the shared StubServer by tapping views and
 * waiting with Looping.until for server answers to reach the screen. signIn runs before each test
 * and must finish first: it signs in one user, stores the privacy consent and a device UUID, and
 * waits until the home tab's profile request has put the balance of 200 into
 * FlashDreamApplication.counter, which the create tab checks. The tests follow four paths: an idea
 * streamed into four storyboard cards and on into StoryboardRenderActivity, a blank idea refused,
 * a smart-optimise rewrite, and a settings page's card refresh and music sheet. clickable finds
 * tap targets by their visible text.
 */
package com.garlario.flashai.create;

import static com.garlario.flashai.Screens.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garlario.flash.obfuscated.MusicSelectDialogFragment;
import com.garlario.flash.obfuscated.StoryCardHolder;
import com.garlario.flash.obfuscated.StoryboardItem;
import com.garlario.flash.obfuscated.SubmitFragment;
import com.garlario.flashai.FlashDreamApplication;
import com.garlario.flashai.R;
import com.garlario.flashai.network.Looping;
import com.garlario.flashai.ui.activity.Image2VideoActivity;
import com.garlario.flashai.ui.activity.MainActivity;
import com.garlario.flashai.ui.activity.StorySettingsActivity;
import com.garlario.flashai.ui.fragment.HomeFragment;
import com.garlario.flashai.ui.activity.StoryboardRenderActivity;
import com.garlario.flashai.device.DevicePreferences;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

/** The create tab's story jobs against the stand-in server, from MainActivity's create tab. */
@RunWith(RobolectricTestRunner.class)
public class StoryTest {
    /**
     * Shared server whose state outlives each test, so tests compare record counts before and
     * after a tap rather than checking absolute sizes.
     */
    private StubServer server;
    /** One user for the class: the app's network layer is a per-process singleton. */
    private static long userId;
    /**
     * Rebuilt by signIn for every test, after the sign-in and consent are stored.
     */
    private MainActivity main;

    @Before
    public void signIn() {
        server = StubServer.shared();
        // Zero means no id has been taken yet; the first test takes one from the server and every
        // later test reuses it.
        if (userId == 0) {
            userId = server.state.nextId();
        }
        // Profile the server answers for this user; its creativeValue of 200 is the number signIn
        // later waits for in counter.
        JsonObject user = new JsonObject();
        user.addProperty("nickname", "阿禾");
        user.addProperty("creativeValue", 200);
        user.addProperty("isVip", 1);
        Application app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the consent flag is stored before MainActivity is built
        // below.
        app.getSharedPreferences("app_settings", Context.MODE_PRIVATE).edit().putBoolean("privacy_agreed", true).commit();
        signedIn(server, userId, user);
        // The device registered at the first consent (the story stream sends its UUID).
        new DevicePreferences(app).saveDeviceUuid("device-" + userId);
        // setup drives create, start and resume, so the home tab's first requests go out here.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home tab's profile request sets the balance the create tab checks.
        Looping.until(() -> FlashDreamApplication.instance.counter == 200);
    }

    /**
     * Taps child 2 of child 1 of the bottom navigation, runs pending main-looper work, and returns
     * the fragment tagged f2, or null if it is absent; a change in the navigation's view nesting
     * moves these indexes.
     */
    private SubmitFragment createTab() {
        ((ViewGroup) ((ViewGroup) main.bottomNavigation).getChildAt(1)).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (SubmitFragment) main.getSupportFragmentManager().findFragmentByTag("f2");
    }

    @Test
    public void ideaStreamsIntoStoryboardCards() {
        SubmitFragment create = createTab();
        String idea = "灯塔守护者在暴风雨夜救起一只海鸥";
        ((EditText) create.getView().findViewById(R.id.et_editor_input)).setText(idea);
        // Four lenses from the server's lens counts.
        ViewGroup counts = create.getView().findViewById(R.id.rv_num_selector);
        // The count buttons come from a server answer, so the test waits for one labelled 4 before
        // tapping it.
        Looping.until(() -> clickable(counts, "4") != null);
        clickable(counts, "4").performClick();
        assertEquals(4, create.lensCount);
        create.getView().findViewById(R.id.btn_generate_now).performClick();
        TextView story = create.getView().findViewById(R.id.tv_content_display);
        // The story text streams in, so the wait ends only when the fourth lens line, which
        // carries the idea, has arrived.
        Looping.until(() -> story.getText().toString().contains("镜头4：高潮，" + idea));
        // Then the editor container must be hidden before the next step is tapped.
        Looping.until(() -> !create.editorContainer.isDisplay());

        create.getView().findViewById(R.id.next_step_button).performClick();
        // peek leaves the intent queued, so getNextStartedActivity below can still take it.
        Looping.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(StoryboardRenderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(4, next.getIntExtra("lenNum", 0));
        // the draft's first shot carries its voice as a URL
        server.state.records.get(Long.parseLong(next.getStringExtra("recordId"))).getAsJsonArray("lensContent").get(0).getAsJsonObject()
                .addProperty("voiceUrl", server.baseUrl() + "/media/voice1.mp3");
        // Built from the captured intent, so the page reads recordId and lenNum as they were sent.
        StoryboardRenderActivity render = Robolectric.buildActivity(StoryboardRenderActivity.class, next).setup().get();
        // Items fill in asynchronously; the wait needs all four and the first no longer showing
        // the placeholder 生成中.
        Looping.until(() -> render.configAdapter.items.size() == 4 && !((StoryboardItem) render.configAdapter.items.get(0)).description.equals("生成中"));
        for (int i = 0; i < 4; i++) {
            String text = ((StoryboardItem) render.configAdapter.items.get(i)).description;
            // For i = 2 the text must start with 镜头3 and contain the idea; the text itself is the
            // failure message.
            assertTrue(text, text.startsWith("镜头" + (i + 1)) && text.contains(idea));
        }
    }

    @Test
    public void emptyIdeaIsRefused() {
        SubmitFragment create = createTab();
        // Count before the tap; an equal count afterwards shows no draft was created.
        int records = server.state.records.size();
        ((EditText) create.getView().findViewById(R.id.et_editor_input)).setText("   ");
        create.getView().findViewById(R.id.next_step_button).performClick();
        Looping.until(() -> "请输入画面描述".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(create.generatingAnimation);
        assertEquals(records, server.state.records.size());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void optimiseRewritesTheIdeaFromTheServer() {
        // The home tab's text-to-video entry opens the editor with smart optimise.
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("f0");
        home.getView().findViewById(R.id.feature_text2video).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Image2VideoActivity page = Robolectric.buildActivity(Image2VideoActivity.class, next).setup().get();
        // The page builds its editor 10 ms after it is created.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        EditText input = page.findViewById(R.id.et_editor_input);
        input.setText("雨后的小巷");
        page.findViewById(R.id.btn_smart_optimize).performClick();
        // The whole rewritten text is compared: the server wraps the input in a fixed phrase.
        Looping.until(() -> input.getText().toString().equals("画面细腻、光影柔和：雨后的小巷，镜头缓缓推进，情绪层层递进。"));
        Looping.until(() -> !page.editorContainer.isDisplay());
    }

    @Test
    public void storySettingsRefreshACardAndShowTheChosenMusic() {
        // Built without extras; the page then holds seven story cards.
        StorySettingsActivity settings = Robolectric.buildActivity(StorySettingsActivity.class).setup().get();
        assertEquals(7, settings.storyAdapter.getItemCount());
        // A card's refresh shows its loading layer until the turn of the icon ends.
        StoryCardHolder first = (StoryCardHolder) settings.storyList.findViewHolderForAdapterPosition(0);
        first.refreshIcon.performClick();
        assertEquals("刷新镜头 1", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, first.loadingLayer.getVisibility());
        assertFalse(first.canRefresh);
        // Moving the clock one second ends the icon's turn; canRefresh blocks a second refresh
        // while the first runs.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, first.loadingLayer.getVisibility());
        assertTrue(first.canRefresh);
        // The music sheet is built in the background once the page has settled.
        Looping.until(() -> {
            // Each check moves the main looper's clock by 100 ms, so delayed posts run between
            // checks.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return settings.storyResult != null && !settings.isLoading;
        });
        settings.musicSelector.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MusicSelectDialogFragment sheet = (MusicSelectDialogFragment) settings.getSupportFragmentManager().findFragmentByTag("MusicDialog");
        // The music names arrive asynchronously, so the wait looks for the text first.
        Looping.until(() -> clickable(sheet.getView(), "静谧夜晚") != null);
        clickable(sheet.getView(), "静谧夜晚").performClick();
        assertEquals("静谧夜晚", settings.musicValue.getText().toString());
        // A fresh sheet is prepared for the next tap.
        Looping.until(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // A storyResult that is set and differs from the sheet just used shows the next sheet
            // has been built.
            return settings.storyResult != null && settings.storyResult != sheet;
        });
    }

    /** The clickable view that shows that text (or holds a view that does), or null. */
    private static View clickable(View v, String text) {
        // contentEquals accepts any CharSequence, so styled text matches too; on a match the walk
        // goes up to the first ancestor with a click listener, and reaching the root without one
        // gives null for this branch.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            while (v != null && !v.hasOnClickListeners()) {
                v = v.getParent() instanceof View ? (View) v.getParent() : null;
            }
            return v;
        }
        if (v instanceof ViewGroup) {
            // Depth-first over the children in order; the first match wins and the siblings after
            // it are not searched.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = clickable(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
