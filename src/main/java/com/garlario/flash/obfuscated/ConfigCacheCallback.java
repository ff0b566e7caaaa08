/*
 * Retrofit callback that stores a server response on the application instance, but only if the
 * cache configuration map still reports the given key as enabled when the response arrives. Kind 0
 * writes the body into the Boolean shown field. Any other kind writes the body, as a List, into
 * activities. Failures change nothing for any kind.
 */
package com.garlario.flash.obfuscated;

import com.garlario.flashai.FlashDreamApplication;
import com.garlario.flashai.network.CacheConfigMap;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ConfigCacheCallback implements Callback {
    public final int kind;
    public final String key;

    public ConfigCacheCallback(String key, int kind) {
        this.kind = kind;
        this.key = key;
    }

    private final void reportFailure(Call call, Throwable t) {}

    private final void logFailure(Call call, Throwable t) {}

    @Override
    public void onResponse(Call call, Response response) {
        // Kind 0 needs a Boolean body and the other kinds need a List; a body of another type
        // throws ClassCastException at the cast.
        switch (kind) {
            case 0:
                CacheConfigMap mgr = CacheConfigMap.getInstance();
                String k = key;
                mgr.getValue(k);
                // The key is checked at response time, not when the request was sent. A null body
                // leaves the previous shown value in place.
                if (CacheConfigMap.getInstance().getValue(k) && response.body() != null) {
                    FlashDreamApplication.instance.shown = (Boolean) response.body();
                }
                break;
            default:
                if (CacheConfigMap.getInstance().getValue(key) && response.body() != null) {
                    List l = (List) response.body();
                    FlashDreamApplication.instance.activities = l;
                }
                break;
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        switch (kind) {
            case 0:
                break;
            default:
                break;
        }
    }

    @Override
    public String toString() {
        // Only kind 2 has its own text, the key in angle brackets: key home gives <home>. Every
        // other kind uses Object's default text.
        switch (kind) {
            case 2:
                return "<" + key + ">";
            default:
                return super.toString();
        }
    }
}
