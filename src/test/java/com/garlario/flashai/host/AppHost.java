package com.garlario.flashai.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * The start command (README "Start"): runs the app under Robolectric as its host. Robolectric
 * creates the manifest's Application (FlashDreamApplication); this launches the manifest's LAUNCHER
 * activity, or with -Dhost.uri=... a VIEW intent carrying that link, as Android does. Every
 * activity the app starts on the way is launched in turn, in the order it started them.
 * -Dhost.click="Agree text,..." clicks views by their text (or #id), in order (a dialog's first). It prints
 * the visible screen's texts and writes a PNG screenshot to -Dhost.out (default
 * target/start/screen.png). Not named *Test: the normal test run skips it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class AppHost {
    private final List<ActivityController<?>> launched = new ArrayList<>();

    @Test
    public void run() throws Exception {
        // The stand-in server of stubs/; it points the app's hosts at itself (flashai.server).
        System.out.println("[host] stand-in server: " + StubServer.start().baseUrl());
        threeButtonNavigationBar();
        // Frames come as the clock runs (settle), not at once: a screen with endless animations
        // (the VIP centre's pulsing button, danmaku and countdown) would keep an instant frame
        // clock busy for ever.
        ShadowChoreographer.setPaused(true);
        Application app = RuntimeEnvironment.getApplication();
        // A phone has an Android id (Robolectric's settings have none); the app reads it as the
        // device's open_udid and unique id.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        String uri = System.getProperty("host.uri", "");
        Intent intent = uri.isEmpty()
                ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                : new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage(app.getPackageName());
        launch(app, intent);
        settle(app);
        for (String text : System.getProperty("host.click", "").split(",")) {
            if (text.trim().isEmpty()) {
                continue;
            }
            // "hint=words" types the words into the empty field whose hint holds that text.
            String[] typed = text.split("=", 2);
            // The text is looked for on the windows from the top down (a dialog's before the screen's).
            List<View> windows = windows();
            View view = null;
            for (int i = 0; view == null && i < windows.size(); i++) {
                view = findByText(windows.get(i), typed[0].trim());
            }
            if (view == null) {
                throw new AssertionError("no view with text \"" + typed[0].trim() + "\" on " + current().getClass().getName());
            }
            if (typed.length == 2) {
                System.out.println("[host] type \"" + typed[1] + "\" into \"" + typed[0].trim() + "\"");
                ((TextView) view).setText(typed[1]);
                settle(app);
                continue;
            }
            // A tap on the text lands on the clickable view that holds it, as on a touch screen.
            while (!view.isClickable() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            System.out.println("[host] click \"" + text.trim() + "\"");
            int toasts = ShadowToast.shownToastCount();
            view.performClick();
            settle(app);
            // A toast shows over the screen for a moment: the last one the click brought.
            if (ShadowToast.shownToastCount() > toasts) {
                System.out.println("[host] toast \"" + ShadowToast.getTextOfLatestToast() + "\"");
            }
        }
        Activity activity = current();
        System.out.println("[host] screen: " + activity.getClass().getName());
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        for (String text : texts) {
            System.out.println("[host]   " + text);
        }
        File out = new File(System.getProperty("host.out", "target/start/screen.png")).getAbsoluteFile();
        screenshot(activity, out);
        System.out.println("[host] screenshot: " + out);
    }

    /**
     * The device is a phone with Android's 3-button navigation bar (and a status bar): its windows
     * get those bars' insets, as the app reads them for its bottom space and tab bar. Robolectric's
     * system UI (org.robolectric.shadows.SystemUi, which has no bars unless set) is not public in
     * this version, hence the reflection.
     */
    private static void threeButtonNavigationBar() throws Exception {
        Class<?> systemUi = Class.forName("org.robolectric.shadows.SystemUi");
        Class<?> status = Class.forName("org.robolectric.shadows.SystemUi$StatusBarBehavior");
        Class<?> navigation = Class.forName("org.robolectric.shadows.SystemUi$NavigationBarBehavior");
        Method forDefault = systemUi.getDeclaredMethod("systemUiForDefaultDisplay");
        Method setBehavior = systemUi.getDeclaredMethod("setBehavior", status, navigation);
        Field standardStatusBar = systemUi.getDeclaredField("STANDARD_STATUS_BAR");
        Field threeButtons = systemUi.getDeclaredField("THREE_BUTTON_NAVIGATION");
        for (AccessibleObject member : new AccessibleObject[] {forDefault, setBehavior, standardStatusBar, threeButtons}) {
            member.setAccessible(true);
        }
        setBehavior.invoke(forDefault.invoke(null), standardStatusBar.get(null), threeButtons.get(null));
    }

    private void launch(Application app, Intent intent) throws Exception {
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        if (info == null || info.activityInfo == null) {
            throw new AssertionError("no activity of the manifest handles " + intent);
        }
        Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        System.out.println("[host] launch " + type.getName() + (intent.getData() != null ? " with " + intent.getData() : ""));
        // As on a device, the new window on top gets the input focus.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        // The first frame lays the window out (frames run as the clock runs).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        launched.add(controller.windowFocusChanged(true));
    }

    /**
     * Runs the main looper (and lets network replies arrive); launches what the app started, in the
     * order it started them (Robolectric hands the most recent back first), so the last is on top.
     */
    private void settle(Application app) throws Exception {
        for (int round = 0; round < 40; round++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            List<Intent> started = new ArrayList<>();
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                started.add(0, next);
            }
            for (Intent next : started) {
                if (next.getComponent() == null) {
                    next.setPackage(app.getPackageName());
                }
                launch(app, next);
            }
            if (started.isEmpty()) {
                Thread.sleep(50);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The last launched activity that is still open. */
    private Activity current() {
        for (int i = launched.size() - 1; i >= 0; i--) {
            Activity activity = launched.get(i).get();
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                return activity;
            }
        }
        return launched.get(launched.size() - 1).get();
    }

    /**
     * The current activity's windows, top first: the shown windows it put over its own (dialogs,
     * sheets, popups), the last opened on top, then its own.
     */
    private List<View> windows() {
        Activity activity = current();
        List<View> windows = new ArrayList<>();
        windows.add(activity.getWindow().getDecorView());
        WindowManagerGlobal global = WindowManagerGlobal.getInstance();
        for (String name : global.getViewRootNames()) {
            View root = global.getRootView(name);
            Context context = root.getContext();
            while (!(context instanceof Activity) && context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (context == activity && root.isShown()) {
                windows.add(0, root);
            }
        }
        return windows;
    }

    private static View findByText(View view, String text) {
        // Only what is on the screen: a pager's other pages are shown but lie outside it.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return null;
        }
        if (view instanceof TextView && (text.contentEquals(((TextView) view).getText())
                || ((TextView) view).getText().length() == 0 && String.valueOf(((TextView) view).getHint()).contains(text))) {
            return view;
        }
        // "#name": the view whose id is R.id.name, for an image or icon that has no text.
        if (text.startsWith("#") && view.getId() == view.getResources().getIdentifier(text.substring(1), "id", view.getContext().getPackageName())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findByText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collectTexts(View view, List<String> texts) {
        // As findByText: a pager's other pages are shown but lie outside the screen.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    private static void screenshot(Activity activity, File out) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }
}
