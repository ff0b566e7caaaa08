/*
 * Runnable that defers one of three AppDataManager error reports. The constructor stores the
 * callback, a payload and a kind code, and run() picks the report by kind and casts the payload to
 * match.
 */
package com.garlario.flashai.manager;

import org.json.JSONException;

import retrofit2.Response;

public final class CallbackDispatcher implements Runnable {
    // 0: request failure, 1: parse failure, otherwise a server response
    public final int kind;

    public final AppDataManager.UpdateCallback callback;

    public final Object payload;

    public CallbackDispatcher(AppDataManager.UpdateCallback updateCallback, Object obj, int i) {
        this.kind = i;
        this.callback = updateCallback;
        this.payload = obj;
    }

    @Override
    public final void run() {
        // The payload must match the kind: a Throwable for 0, a JSONException for 1 and a retrofit
        // Response for anything else. Otherwise the cast throws ClassCastException when run()
        // executes, not when the object is built.
        switch (kind) {
            case 0: {
                AppDataManager.reportNetworkError(this.callback, (Throwable) this.payload);
                return;
            }
            case 1: {
                AppDataManager.reportParseError(this.callback, (JSONException) this.payload);
                return;
            }
            default: {
                AppDataManager.reportServerError(this.callback, (Response) this.payload);
                return;
            }
        }
    }
}
