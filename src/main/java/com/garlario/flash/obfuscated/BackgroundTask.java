package com.garlario.flash.obfuscated;

import com.garlario.flashai.network.ServerSetting;

import org.json.JSONObject;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends one conversion event (kind 4) off the main thread: the request JSON that
 * MultiModeCallback built is posted to the event endpoint; tag names the reporter in the log.
 */
public final class BackgroundTask implements Runnable {
    static final String EVENT_URL = "https://sm-api.app.example/api/event/report";
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).build();

    private final JSONObject params;
    private final int kind;
    private final String tag;
    private final boolean retried;

    public BackgroundTask(JSONObject params, int kind, String tag, boolean retried) {
        this.params = params;
        this.kind = kind;
        this.tag = tag;
        this.retried = retried;
    }

    @Override
    public void run() {
        if (kind != 4) {
            return;
        }
        Request request = new Request.Builder()
                .url(ServerSetting.url(EVENT_URL))
                .header("X-Reporter", tag == null ? "" : tag)
                .post(RequestBody.create(params.toString(), MediaType.parse("application/json; charset=utf-8")))
                .build();
        try (Response response = CLIENT.newCall(request).execute()) {
            // One retry on a failed answer; the event is dropped after that.
            if (!response.isSuccessful() && !retried) {
                new BackgroundTask(params, kind, tag, true).run();
            }
        } catch (Exception e) {
            if (!retried) {
                new BackgroundTask(params, kind, tag, true).run();
            }
        }
    }
}
