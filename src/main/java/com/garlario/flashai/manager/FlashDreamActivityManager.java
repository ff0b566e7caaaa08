package com.garlario.flashai.manager;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The stack of the app's activities: BaseActivity.onCreate pushes each one; entries that are
 * finishing or destroyed drop out when the stack is read.
 */
public final class FlashDreamActivityManager {
    private static final FlashDreamActivityManager INSTANCE = new FlashDreamActivityManager();
    private final List<WeakReference<Activity>> stack = new ArrayList<>();

    public static FlashDreamActivityManager getInstance() {
        return INSTANCE;
    }

    public synchronized void pushActivity(Activity activity) {
        stack.add(new WeakReference<>(activity));
    }

    private synchronized List<Activity> live() {
        List<Activity> result = new ArrayList<>();
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i).get();
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                stack.remove(i);
            } else {
                result.add(0, activity);
            }
        }
        return result;
    }

    /** The most recently created activity still alive, or null. */
    public Activity getCurrentActivity() {
        List<Activity> activities = live();
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public boolean containsActivity(Class<? extends Activity> type) {
        for (Activity activity : live()) {
            if (type.isInstance(activity)) {
                return true;
            }
        }
        return false;
    }

    /** Finishes every activity above the topmost one of the given class, which comes to the top. */
    public void finishTopActivity(Class<? extends Activity> type) {
        List<Activity> activities = live();
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (type.isInstance(activity)) {
                return;
            }
            activity.finish();
        }
    }
}
