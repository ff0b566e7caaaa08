/*
 * Handler that passes each message straight to the target's handleMessage. It catches
 * BadTokenException and IllegalStateException and prints their stack traces instead of letting
 * them propagate.
 */
package com.garlario.flash.obfuscated;

import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

/**
 * 安全的Handler包装
 */
public final class SafeToastHandler extends Handler {
    public final Handler target;

    public SafeToastHandler(Handler target) {
        this.target = target;
    }

    @Override
    public final void handleMessage(Message message) {
        try {
            this.target.handleMessage(message);
        } catch (WindowManager.BadTokenException | IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
