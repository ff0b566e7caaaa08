/*
 * Runs on each global layout pass of a window and acts only when the height measured from that
 * window changes. A zero height posts one runnable to the held popup; a new non-zero height posts
 * another and also records the height in ActivityTask. The one-element lastHeights array carries
 * the last seen height from one pass to the next.
 */
package com.garlario.flash.obfuscated;

import android.view.ViewTreeObserver;
import android.view.Window;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.PartShadowPopupView;

public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Window window;
    public final ActivityActionListener popupHolder;
    public final int[] lastHeights;

    public KeyboardVisibilityListener(Window window, int[] lastHeights, ActivityActionListener popupHolder) {
        this.window = window;
        this.lastHeights = lastHeights;
        this.popupHolder = popupHolder;
    }

    @Override
    public void onGlobalLayout() {
        int height = com.lxj.xpopup.util.a.a(window);
        int[] arr = lastHeights;
        // When the height matches the previous pass, return at once so the popup is not posted to
        // on every layout.
        if (arr[0] == height) return;
        ActivityActionListener holder = popupHolder;
        BasePopupView popup = (BasePopupView) holder.target;
        // A height of zero posts the kind-1 runnable and clears the popup's g flag.
        if (height == 0) {
            popup.post(new AnimatedPostRunnable(holder, 1));
            popup.g = false;
        } else if (!(popup instanceof PartShadowPopupView) || popup.e != 2) {
            ActivityTask.keyboardHeight = height;
            popup.post(new PopupPostRunnable(popup, 3));
            popup.g = true;
        }
        arr[0] = height;
    }
}
