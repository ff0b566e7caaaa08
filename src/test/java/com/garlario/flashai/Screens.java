package com.garlario.flashai;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlario.flash.obfuscated.PreferenceDefaults;
import com.garlario.flashai.util.preferences.UserPreferences;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Test helpers shared by the screen tests: a signed-in user, find a view by its text, run the main
 * looper until a condition holds.
 */
public final class Screens {
    private Screens() {
    }

    /** The stand-in server knows the user and its token, and the app has stored that session. */
    public static void signedIn(StubServer server, long userId, JsonObject user) {
        server.state.users.put(userId, user);
        server.state.tokens.put("token-" + userId, userId);
        Application app = RuntimeEnvironment.getApplication();
        UserPreferences prefs = new UserPreferences(app, PreferenceDefaults.collection);
        prefs.setUserId(String.valueOf(userId));
        prefs.setAuthToken("token-" + userId);
        prefs.setTokenExpiry(System.currentTimeMillis() + 86_400_000L);
        prefs.setLoginState(true);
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
