/*
 * Covers video playback in three screens under Robolectric, all served by the shared StubServer.
 * These are the guide list opened from the create tab's title bar, the full-screen player opened
 * from a row's description, and a template's detail screen. List rows share playback through
 * VideoManager: starting one row stops the row that was playing, and the adapter's playingPosition
 * follows along, returning to -1 when a video completes. Lifecycle tests check that pause, resume
 * and destroy drive the player's state. waitFor advances the main looper and real time until a
 * state is reached.
 */
package com.garlario.flashai.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.garlario.flash.obfuscated.VideoGuideViewHolder;
import com.garlario.flash.obfuscated.VideoManager;
import com.garlario.flashai.R;
import com.garlario.flashai.ui.activity.FullscreenPlayerActivity;
import com.garlario.flashai.ui.activity.GuideActivity;
import com.garlario.flashai.ui.activity.MainActivity;
import com.garlario.flashai.ui.activity.TemplateExplorerActivity;
import com.garlario.flashai.widget.NoOperationVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** The guide ("攻略") videos: opened from the create tab's title bar, played in the list and full screen. */
@RunWith(RobolectricTestRunner.class)
public class GuideVideoTest {
    private StubServer server;
    private MainActivity main;

    @Before
    public void start() {
        server = StubServer.shared();
        // Each test gets a fresh MainActivity, and openGuide starts from its bottom navigation.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Selects the create tab (position 2) so the title bar with the guide button is shown, clicks
     * the button, and builds GuideActivity from the intent MainActivity started.
     */
    private ActivityController<GuideActivity> openGuide() throws Exception {
        ((ViewGroup) ((ViewGroup) main.bottomNavigation).getChildAt(1)).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.guideButtonContainer.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(GuideActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<GuideActivity> controller = Robolectric.buildActivity(GuideActivity.class, intent).setup();
        GuideActivity guide = controller.get();
        // Waits until all three guides have loaded from the server and the second row is laid out,
        // so the tests can reach row holders.
        waitFor(() -> guide.guideAdapter.getItemCount() == 3 && guide.guideList.findViewHolderForAdapterPosition(1) != null);
        return controller;
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so callers can
     * get null here.
     */
    private static VideoGuideViewHolder row(GuideActivity guide, int position) {
        return (VideoGuideViewHolder) guide.guideList.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void aGuideVideoPlaysInTheListOneAtATimeToItsEnd() throws Exception {
        GuideActivity guide = openGuide().get();
        VideoGuideViewHolder first = row(guide, 0);
        VideoGuideViewHolder second = row(guide, 1);
        assertEquals("三分钟上手分镜创作", first.description.getText().toString());

        // Each row has its own player, and its start button begins that row's video.
        first.player.getStartButton().performClick();
        waitFor(() -> first.player.getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING);
        assertTrue(server.requests().contains("GET /media/guide1.mp4"));
        assertEquals(0, guide.guideAdapter.playingPosition);
        // The thumbnail is hidden while a row plays and shown again once it completes.
        assertEquals(View.GONE, first.player.getThumbImageView().getVisibility());

        // Starting the second row takes playback from the first.
        second.player.getStartButton().performClick();
        // The first row drops to NORMAL within the same click, before the second row has prepared.
        assertEquals(GSYVideoView.CURRENT_STATE_NORMAL, first.player.getCurrentState());
        assertEquals(1, guide.guideAdapter.playingPosition);
        waitFor(() -> second.player.getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING);

        // A click while playing pauses both this row and the shared VideoManager player; the next
        // click resumes at once.
        second.player.getStartButton().performClick();
        assertEquals(GSYVideoView.CURRENT_STATE_PAUSE, second.player.getCurrentState());
        assertFalse(VideoManager.getPlayer().isPlaying());
        second.player.getStartButton().performClick();
        assertEquals(GSYVideoView.CURRENT_STATE_PLAYING, second.player.getCurrentState());

        waitFor(() -> second.player.getCurrentState() == GSYVideoView.CURRENT_STATE_AUTO_COMPLETE);
        // playingPosition -1 means no row is playing.
        assertEquals(-1, guide.guideAdapter.playingPosition);
        assertEquals(View.VISIBLE, second.player.getThumbImageView().getVisibility());
    }

    @Test
    public void leavingTheScreenPausesTheGuideAndComingBackResumes() throws Exception {
        ActivityController<GuideActivity> controller = openGuide();
        VideoGuideViewHolder first = row(controller.get(), 0);
        first.player.getStartButton().performClick();
        waitFor(() -> first.player.getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING);
        controller.pause();
        assertEquals(GSYVideoView.CURRENT_STATE_PAUSE, first.player.getCurrentState());
        controller.resume();
        assertEquals(GSYVideoView.CURRENT_STATE_PLAYING, first.player.getCurrentState());
        // Destroy resets the row's player to NORMAL and leaves the shared VideoManager without a
        // listener.
        controller.pause().stop().destroy();
        assertEquals(GSYVideoView.CURRENT_STATE_NORMAL, first.player.getCurrentState());
        assertEquals(null, VideoManager.getInstance().listener());
    }

    @Test
    public void theDescriptionOpensTheVideoFullScreenAndBackClosesIt() throws Exception {
        GuideActivity guide = openGuide().get();
        // Row 2 may not be laid out in the test window; row 1 is used in that case.
        VideoGuideViewHolder third = row(guide, 2) != null ? row(guide, 2) : row(guide, 1);
        third.description.performClick();
        Intent intent = shadowOf(guide).getNextStartedActivity();
        assertEquals(FullscreenPlayerActivity.class.getName(), intent.getComponent().getClassName());
        FullscreenPlayerActivity full = Robolectric.buildActivity(FullscreenPlayerActivity.class, intent).setup().get();
        waitFor(() -> full.player.getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING);
        // The full-screen player must play exactly the URL the row put into the intent, in
        // full-screen mode.
        assertEquals(intent.getStringExtra("extra_video_url"), full.player.getUrl());
        assertTrue(full.player.isIfCurrentIsFullscreen());
        full.onBackPressed();
        assertTrue(full.isFinishing());
    }

    @Test
    public void aTemplatesDetailPlaysItsVideoAndFollowsTheScreen() throws Exception {
        // The server answers template "102" with a video at /media/video102.mp4 under its base
        // URL.
        Intent intent = new Intent(main, TemplateExplorerActivity.class).putExtra("template_id", "102");
        ActivityController<TemplateExplorerActivity> controller = Robolectric.buildActivity(TemplateExplorerActivity.class, intent).setup();
        TemplateExplorerActivity detail = controller.get();
        // videoPlayer stays null until the detail has loaded, so the null check guards the state
        // read.
        waitFor(() -> detail.videoPlayer != null && detail.videoPlayer.getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING);
        assertEquals(server.baseUrl() + "/media/video102.mp4", detail.videoPlayer.getUrl());
        assertTrue(server.requests().contains("GET /media/video102.mp4"));
        controller.pause();
        assertEquals(GSYVideoView.CURRENT_STATE_PAUSE, detail.videoPlayer.getCurrentState());
        controller.resume();
        assertEquals(GSYVideoView.CURRENT_STATE_PLAYING, detail.videoPlayer.getCurrentState());
        // The player is kept in a local so its state can still be read after destroy.
        NoOperationVideoPlayer player = detail.videoPlayer;
        controller.pause().stop().destroy();
        assertEquals(GSYVideoView.CURRENT_STATE_NORMAL, player.getCurrentState());
    }

    /** Lets the main looper and the player's clock run until the condition holds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Each of up to 300 rounds gives 20 ms of looper time and 10 ms of real time. The
        // condition is checked once more after the loop, and a failure is reported as "timed out".
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
