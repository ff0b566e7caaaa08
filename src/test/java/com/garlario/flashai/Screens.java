package com.garlario.flashai;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Test helpers shared by the screen tests: find a view by its text, run the main looper until a condition holds. */
public final class Screens {
    private Screens() {
    }

    /** The first view under v whose text is text, or null. */
    public static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Runs the main looper while network answers arrive, until the condition holds (15 s at most). */
    public static void settle(BooleanSupplier done) {
        settle(done, false);
    }

    /** As settle, with the looper's clock advancing 50 ms a round, so that layout passes and timers run. */
    public static void settleAdvancing(BooleanSupplier done) {
        settle(done, true);
    }

    private static void settle(BooleanSupplier done, boolean advance) {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            if (advance) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            } else {
                shadowOf(Looper.getMainLooper()).idle();
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not reached", done.getAsBoolean());
    }
}
