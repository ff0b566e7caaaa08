package com.garlario.flash.obfuscated;

import com.garlario.flashai.FlashDreamApplication;

/**
 * Holds the application for the toast helpers (ToastUtil.contextHolder).
 */
public final class AppContextHolder {
    public FlashDreamApplication application;
}
