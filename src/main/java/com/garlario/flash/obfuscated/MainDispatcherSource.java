package com.garlario.flash.obfuscated;

import android.os.Handler;
import android.os.Looper;

/** Where the main dispatcher comes from: the main looper of this Android process. */
public final class MainDispatcherSource {
    public static final UiDispatcher dispatcher = new UiDispatcher(new Handler(Looper.getMainLooper()), false);

    private MainDispatcherSource() {
    }
}
