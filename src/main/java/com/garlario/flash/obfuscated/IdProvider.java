/*
 * Checks whether an ID source is usable for a context and creates its IdResult.
 */
package com.garlario.flash.obfuscated;

import android.content.Context;

public interface IdProvider {

    public boolean isAvailable(Context context);

    public IdResult createProvider(Context context);
}
