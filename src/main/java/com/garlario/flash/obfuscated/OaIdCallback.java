/*
 * Keeps the oa_id_flag string from a result only for code 0 with a non-null bundle; volatile lets
 * other threads read the latest value.
 */
package com.garlario.flash.obfuscated;

import android.os.Bundle;

public final class OaIdCallback extends BundleCallback
{
    public volatile String oaId;

    @Override
    public final void onCallbackResult(final int code, final Bundle bundle) {
        if (code == 0 && bundle != null) {
            this.oaId = bundle.getString("oa_id_flag");
        }
    }
}
