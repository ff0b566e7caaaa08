/*
 * Base for identifier providers that reach a service described by an Intent: subclasses supply the
 * intent and the call parameters, and createProvider hands both to FrameworkBlurEffect, which
 * fetches the id through the service. Whether a provider is available is decided by the helper,
 * which is given this provider at construction.
 */
package com.garlario.flash.obfuscated;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public abstract class IntentBasedProvider implements IdProvider {
    public final ProviderHelper helper;
    public final String action;

    public IntentBasedProvider(String action) {
        this.helper = new ProviderHelper(this);
        this.action = action;
    }

    @Override
    public final boolean isAvailable(Context context) {
        // A null context counts as unavailable; otherwise the helper's result must be a Boolean.
        return context != null && (Boolean) this.helper.get(context);
    }

    @Override
    public IdResult createProvider(Context context) {
        Intent intent = this.buildIntent(context);
        AidlInterfaceProxy callParams = this.getCallParams();
        final FrameworkBlurEffect intentService = new FrameworkBlurEffect(context, intent, callParams);
        String result = (String) intentService.fetchViaService();
        // A null or empty reply yields null rather than a result with an empty id.
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        IdResult idResult = new IdResult();
        idResult.id = result;
        return idResult;
    }

    public abstract AidlInterfaceProxy getCallParams();

    public abstract Intent buildIntent(Context context);
}
