package com.garlario.flash.obfuscated;

import android.content.Context;

/**
 * Builds the request context of the launch report: a copy of the default model, whose JSON holder
 * MainActivity fills with the device and app parameters.
 */
public final class CommonParamsFactory {
    public static final DataModel defaultModel = new DataModel();

    public static DataModel create(Context context, ZaidConfig config) {
        return new DataModel(defaultModel);
    }
}
