package com.garlario.flash.obfuscated;

import android.content.Context;

/**
 * Whether an IntentBasedProvider's service is on the device: its intent resolves to a service.
 * Found out once and kept.
 */
public final class ProviderHelper extends LazyValue {
    public final IntentBasedProvider provider;

    public ProviderHelper(IntentBasedProvider provider) {
        this.provider = provider;
    }

    public final Object get(Context context) {
        return getOrCompute(context);
    }

    @Override
    public final Object compute(Object... objects) {
        Context context = (Context) objects[0];
        try {
            return context.getPackageManager().resolveService(this.provider.buildIntent(context), 0) != null;
        } catch (Exception e) {
            return Boolean.FALSE;
        }
    }
}
