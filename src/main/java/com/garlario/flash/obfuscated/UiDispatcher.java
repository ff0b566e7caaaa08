package com.garlario.flash.obfuscated;

import android.os.Handler;
import android.os.Looper;

/**
 * The main-thread dispatcher: posts blocks to the main looper. inner is its immediate form, which
 * runs a block in place when already on the main thread.
 */
public final class UiDispatcher extends SuccessOutcome {
    public final Handler handler;
    public final boolean immediate;
    public final UiDispatcher inner;

    public UiDispatcher(Handler handler, boolean immediate) {
        this.handler = handler;
        this.immediate = immediate;
        this.inner = immediate ? this : new UiDispatcher(handler, true);
    }

    @Override
    public boolean isDispatchNeeded(CoroutineContext context) {
        return !immediate || Looper.myLooper() != handler.getLooper();
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        if (!handler.post(block)) {
            FallbackExecutor.INSTANCE.dispatch(context, block);
        }
    }

    @Override
    public String toString() {
        return immediate ? "Dispatchers.Main.immediate" : "Dispatchers.Main";
    }
}
