package com.garlario.flash.obfuscated;

import android.content.Context;

/**
 * One carrier uid request: the context it runs in and the callback that receives the result.
 */
public final class RequestHolder {
    public final Context context;
    public final IdProviderAdapter callback;

    public RequestHolder(Context context, IdProviderAdapter callback) {
        this.context = context;
        this.callback = callback;
    }
}
