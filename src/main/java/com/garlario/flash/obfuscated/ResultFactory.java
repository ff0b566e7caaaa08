package com.garlario.flash.obfuscated;

import android.view.View;
import android.widget.ImageView;

import com.garlario.flashai.R;

/**
 * View states of the storyboard render page: rows that follow the subtitle switch, and the yes/no
 * check marks of its dialog.
 */
public final class ResultFactory {
    /** The permissions that the "STORAGE" group stands for. */
    public static final String[] storagePermissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private ResultFactory() {
    }

    /** An enabled row is clickable and opaque; a disabled one is dimmed and ignores clicks. */
    public static void setViewEnabled(View view, boolean enabled) {
        if (view == null) {
            return;
        }
        view.setEnabled(enabled);
        view.setClickable(enabled);
        view.setAlpha(enabled ? 1f : 0.4f);
    }

    public static void setContainerEnabled(View view, boolean enabled) {
        setViewEnabled(view, enabled);
    }

    public static void applyToggle(View view, boolean enabled) {
        setViewEnabled(view, enabled);
    }

    /** Shows the check mark on "yes" when selected is true, else on "no". */
    public static void updateConfirmIcons(ImageView yes, ImageView no, boolean selected) {
        yes.setImageResource(selected ? R.drawable.ic_confirm_mellow : android.R.color.transparent);
        no.setImageResource(selected ? android.R.color.transparent : R.drawable.ic_confirm_mellow);
    }

    public static void updateSelection(ImageView yes, ImageView no, boolean selected) {
        updateConfirmIcons(yes, no, selected);
    }

    /** A hash map capacity that holds expectedSize entries without rehashing. */
    public static int mapCapacity(int expectedSize) {
        if (expectedSize < 0) {
            return expectedSize;
        }
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        return expectedSize < 1073741824 ? (int) ((expectedSize / 0.75f) + 1.0f) : Integer.MAX_VALUE;
    }

    /** The result a continuation is resumed with for a coroutine's final state: a failure for a ThrowableHolder, else the state. */
    public static Object recoverResult(Object state) {
        return state instanceof ThrowableHolder ? Hashing.createFailure(((ThrowableHolder) state).cause) : state;
    }
    /** API 33 and later, the newest level the permission checks tell apart. */
    public static boolean isLatestSdk() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU;
    }

    public static boolean isAtLeastApi30() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R;
    }

    public static boolean isAtLeastApi29() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q;
    }

    public static boolean isAtLeastApi26() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O;
    }

    /** The notification-listener detail screen exists from API 30 on. */
    public static boolean isSupported() {
        return isAtLeastApi30();
    }
    /** Puts each pair's first as key and second as value, in array order. */
    public static void putAll(java.util.Map map, Pair2[] pairs) {
        for (Pair2 pair : pairs) {
            map.put(pair.first, pair.second);
        }
    }

    /**
     * Installs node as the completion handler of job and gives it back as the handle;
     * NoOpHandle when the job is no longer active or already has a handler.
     */
    public static DisposableHandle registerHandler(CancellableContinuation job, JobCoroutine node, int mode) {
        ChainBase owner = (ChainBase) job;
        node.job = owner;
        Object state = owner.getState();
        if (state instanceof EmptyState && ((EmptyState) state).isActive() && ChainBase.stateUpdater.compareAndSet(owner, state, node)) {
            return node;
        }
        return NoOpHandle.INSTANCE;
    }
}
