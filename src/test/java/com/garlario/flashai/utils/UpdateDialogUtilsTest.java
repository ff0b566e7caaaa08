/*
 * Shows the update dialog from UpdateDialogUtils on a bare Activity and checks its parts. Two
 * content lines must become two rows, and the later button must run its callback and close the
 * dialog. The update-now button must run its own callback and swap the buttons for a progress
 * area, and a forced update must hide the later button. Config swaps in a plain Application, so
 * the app's own Application class is not created for these tests.
 */
package com.garlario.flashai.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.garlario.flashai.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The home update notice: its content list and the two buttons' paths. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpdateDialogUtilsTest {
    /**
     * JUnit makes a new instance for each test, so calls starts empty and records which callbacks
     * ran, in order.
     */
    private final List<String> calls = new ArrayList<>();

    private Dialog show(boolean force) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The last two arguments are the later and now callbacks, and each appends its name to
        // calls.
        return UpdateDialogUtils.showUpdateDialog(activity, "v2.0.0",
                new String[]{"全新界面：体验升级", "修复已知问题"}, force,
                () -> calls.add("later"), () -> calls.add("now"));
    }

    @Test
    public void laterRunsTheNextStepAndCloses() {
        Dialog dialog = show(false);
        assertTrue(dialog.isShowing());
        assertEquals(2, ((LinearLayout) dialog.findViewById(R.id.update_content_list)).getChildCount());

        dialog.findViewById(R.id.update_later).performClick();

        assertEquals(List.of("later"), calls);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void updateNowRunsItsListenerAndShowsTheProgress() {
        Dialog dialog = show(false);

        dialog.findViewById(R.id.update_now).performClick();
        // Idling applies any posted UI changes for the progress state before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("now"), calls);
        assertEquals(View.GONE, dialog.findViewById(R.id.button_container).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.update_progress_container).getVisibility());
        assertFalse(dialog.findViewById(R.id.update_later).isEnabled());
        // resetProgress is static, so the state it clears outlives this dialog; resetting keeps it
        // from carrying into another test.
        UpdateDialogUtils.resetProgress();
    }

    @Test
    public void aForcedUpdateHasNoLaterButton() {
        Dialog dialog = show(true);
        assertEquals(View.GONE, dialog.findViewById(R.id.update_later).getVisibility());
    }
}
