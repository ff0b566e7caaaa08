/*
 * Drives FullscreenPlayerActivity under Robolectric, with the shared StubServer serving the media
 * URLs. Each test builds the activity from an intent carrying a video URL and a title, then polls
 * the GSY player's state with waitFor while the main looper advances. The tests cover playing to
 * completion and closing on back, pausing and resuming with the activity lifecycle, and a URL the
 * server cannot serve ending in the error state.
 */
package com.garlario.flashai.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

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

/** The full-screen player (a guide video opened full screen): it plays the URL it is given and closes on back. */
@RunWith(RobolectricTestRunner.class)
public class FullscreenPlayerActivityTest {
    private StubServer server;

    @Before
    public void startServer() {
        server = StubServer.shared();
    }

    /** Lets the main looper and the player's clock run until the condition holds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Each round runs at most 300 times and gives 20 ms of looper time plus 10 ms of real
        // sleep, about 6 s of looper time in all. The real sleep gives work off the main thread
        // time to progress between looper steps.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        // The condition is checked once more after the loop, so one that became true in the last
        // round passes and one that never did fails with "timed out".
        assertTrue("timed out", condition.getAsBoolean());
    }

    private ActivityController<FullscreenPlayerActivity> open(String url) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), FullscreenPlayerActivity.class)
                .putExtra("extra_video_url", url)
                .putExtra("extra_title", "三分钟上手分镜创作");
        // setup() runs the lifecycle through resume, so playback can begin without further
        // lifecycle calls from the test.
        return Robolectric.buildActivity(FullscreenPlayerActivity.class, intent).setup();
    }

    @Test
    public void playsTheGivenUrlToItsEndAndBackCloses() throws Exception {
        String url = server.baseUrl() + "/media/guide1.mp4";
        FullscreenPlayerActivity activity = open(url).get();

        waitFor(() -> activity.player.getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING);
        assertTrue(server.requests().contains("GET /media/guide1.mp4"));
        // The prepared callback (ActivityTaskHandler kind 1) marks the player for release on destroy.
        assertTrue(activity.isReleased);
        assertTrue(activity.orientationUtils.isEnable());

        waitFor(() -> activity.player.getCurrentState() == GSYVideoView.CURRENT_STATE_AUTO_COMPLETE);

        // Back in portrait leaves full screen through the player's full-screen button, which closes the screen.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pauseAndResumeFollowTheScreen() throws Exception {
        ActivityController<FullscreenPlayerActivity> controller = open(server.baseUrl() + "/media/guide2.mp4");
        FullscreenPlayerActivity activity = controller.get();
        waitFor(() -> activity.player.getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING);

        // pause() runs onPause, and the player must be paused by the time it returns, not after a
        // posted task.
        controller.pause();
        assertEquals(GSYVideoView.CURRENT_STATE_PAUSE, activity.player.getCurrentState());
        // Two seconds of looper time, a real pause and a final idle give any delayed restart a
        // chance to run. The player must still be paused afterwards, and the shared VideoManager
        // player must not be playing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(GSYVideoView.CURRENT_STATE_PAUSE, activity.player.getCurrentState());
        assertFalse(com.garlario.flash.obfuscated.VideoManager.getPlayer().isPlaying());

        // resume() must switch back to PLAYING at once, and the clip then still plays to its end.
        controller.resume();
        assertEquals(GSYVideoView.CURRENT_STATE_PLAYING, activity.player.getCurrentState());
        waitFor(() -> activity.player.getCurrentState() == GSYVideoView.CURRENT_STATE_AUTO_COMPLETE);
    }

    @Test
    public void aVideoThatCannotBeLoadedEndsInError() throws Exception {
        FullscreenPlayerActivity activity = open(server.baseUrl() + "/missing/clip.mp4").get();

        waitFor(() -> activity.player.getCurrentState() == GSYVideoView.CURRENT_STATE_ERROR);
        // isReleased stays false because the prepared callback never fires for a video that fails
        // to load.
        assertFalse(activity.isReleased);
    }
}
