/*
 * Keeps the last limit flag reported through a bundle callback. A result code other than 0, or a
 * null bundle, leaves the previous value, which starts as false; volatile lets other threads read
 * the latest write.
 */
package com.garlario.flash.obfuscated;

import android.os.Bundle;

import java.util.Objects;

public final class OaIdLimitListener extends BundleCallback {
    public volatile boolean idLimitState;

    @Override
    public final void onResult(int resultCode, Bundle bundle) {
        Objects.toString(bundle);
        if (resultCode == 0 && bundle != null) {
            idLimitState = bundle.getBoolean("oa_id_limit_state");
        }
    }
}
