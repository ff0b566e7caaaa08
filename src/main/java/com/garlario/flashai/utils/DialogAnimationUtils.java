/*
 * Applies one shared window animation style to plain dialogs and bottom sheets, and warms up the
 * slide-up and slide-down animation resources. The set methods check the dialog and its window,
 * then post a DispatchTask to a main-thread Handler. The apply methods run the internal window
 * configuration directly on the calling thread. preloadAnimations hands a StartupTask to a new
 * background thread, and the Handler is the only state shared between calls.
 */
package com.garlario.flashai.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.garlario.flash.obfuscated.DispatchTask;
import com.garlario.flash.obfuscated.StartupTask;
import com.garlario.flashai.R;

public class DialogAnimationUtils {
    /**
     * Bound to the main Looper, so anything posted here runs on the UI thread after the current
     * message, whichever thread posts it.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    
    private static void setBottomSheetDialogAnimationInternal(BottomSheetDialog bottomSheetDialog) {
        Window window = bottomSheetDialog.getWindow();
        if (window != null) {
            try {
                // The style is set through setWindowAnimations and again on the attributes below.
                // getAttributes changes only take effect once setAttributes writes them back. The
                // OR adds hardware acceleration while keeping any flags already set. Any exception
                // is swallowed, leaving whatever was applied before it.
                window.setWindowAnimations(R.style.BottomSheetDialogAnimation);

                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.windowAnimations = R.style.BottomSheetDialogAnimation;
                // 开启窗口硬件加速
                layoutParams.flags |= WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;
                window.setAttributes(layoutParams);
            } catch (Exception e) {
            }
        }
    }
    
    private static void setDialogAnimationInternal(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window != null) {
            try {
                window.setWindowAnimations(R.style.BottomSheetDialogAnimation);
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.windowAnimations = R.style.BottomSheetDialogAnimation;
                // Unlike the bottom-sheet variant, this also keeps the soft keyboard hidden when
                // the window gains focus, and it adds no hardware acceleration flag.
                layoutParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN;
                window.setAttributes(layoutParams);
            } catch (Exception e) {
            }
        }
    }

    public static void preloadAnimationResources(Context context) {
        try {
            // Both animations are loaded, reset and then dropped; a null context or a missing
            // resource throws inside the try and is ignored.
            Animation slideUpAnim = AnimationUtils.loadAnimation(context, R.anim.bottom_sheet_slide_up);
            Animation slideDownAnim = AnimationUtils.loadAnimation(context, R.anim.bottom_sheet_slide_down);
            slideUpAnim.reset();
            slideDownAnim.reset();
        } catch (Exception e) {
        }
    }
    
    public static void setBottomSheetDialogAnimation(BottomSheetDialog bottomSheetDialog) {
        // A null dialog or window means nothing is posted; the task runs later on the main thread,
        // not inside this call.
        if (bottomSheetDialog != null && bottomSheetDialog.getWindow() != null) {
            mainHandler.post(new DispatchTask(bottomSheetDialog, 13));
        }
    }
    
    public static void setDialogAnimation(Dialog dialog) {
        if (dialog != null && dialog.getWindow() != null) {
            final Window window = dialog.getWindow();
            // Dimming is cleared at once on the caller's thread, before the posted task runs.
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            mainHandler.post(new DispatchTask(dialog, 12));
        }
    }

    public static void applyBottomSheetDialogAnimation(BottomSheetDialog bottomSheetDialog) {
        setBottomSheetDialogAnimationInternal(bottomSheetDialog);
    }

    public static void applyDialogAnimation(Dialog dialog) {
        setDialogAnimationInternal(dialog);
    }

    public static void preloadAnimations(Context context) {
        if (context == null) return;
        // Each call starts a new thread, so repeated calls can run several of these at once.
        new Thread(new StartupTask(context, 2)).start();
    }
}
