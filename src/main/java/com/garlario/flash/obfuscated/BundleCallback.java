package com.garlario.flash.obfuscated;

import android.os.Bundle;

/**
 * An EventCallbackStub that only wants the Bundle answer; a subclass takes it as onCallbackResult
 * or as onResult (the same answer under either name).
 */
public abstract class BundleCallback extends EventCallbackStub {
    @Override
    public void onBundle(int domain, Bundle bundle) {
        onCallbackResult(domain, bundle);
        onResult(domain, bundle);
    }

    @Override
    public void onEvent(int domain, long value1, boolean value2, float value3, double value4, String value5) {
    }

    public void onCallbackResult(int code, Bundle bundle) {
    }

    public void onResult(int resultCode, Bundle bundle) {
    }
}
