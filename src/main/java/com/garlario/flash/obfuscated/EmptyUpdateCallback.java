package com.garlario.flash.obfuscated;

import com.garlario.flashai.manager.AppDataManager;

/**
 * Ignores both outcomes. Use it where an update result needs no handling.
 */
public final class EmptyUpdateCallback implements AppDataManager.UpdateCallback {
    @Override
    public final void onSuccess() {
    }

    @Override
    public final void onError(String error) {
    }
}
