/*
 * Turns the home data's "series_list" JSON array into one SeriesCardListResponse per series and
 * hands each one to a callback as soon as it is parsed. A single process-wide instance holds the
 * application context. Parsing reads the series name, sealed id and "creatorTemplates" array, and
 * fills in defaults for the optional card fields.
 */
package com.garlario.flashai.manager;

import android.content.Context;
import android.text.TextUtils;

import com.garlario.flashai.model.series.SeriesCardItem;
import com.garlario.flashai.model.series.SeriesCardListResponse;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SeriesCardManager {
    private static final String TAG = "SeriesCardManager";
    /**
     * Created once under the lock in getInstance and never reset.
     */
    private static SeriesCardManager instance;
    private final Context context;

    public interface SeriesCardCallback {
        void onSuccess(SeriesCardListResponse response);

        void onError(String errorMessage);
    }

    /**
     * Keeps the application context, not the caller's, so the singleton does not keep an Activity
     * alive.
     */
    private SeriesCardManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Only the first call's context is used; later callers get the same instance whatever context
     * they pass.
     */
    public static synchronized SeriesCardManager getInstance(Context context) {
        if (instance == null) {
            instance = new SeriesCardManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * The keys seriesName, sealedId, creatorTemplates, templateId, name, useCount and coverUrl are
     * required; JSONObject throws if any is missing, and this method lets that exception through.
     */
    private SeriesCardListResponse parseSeriesCardResponse(JSONObject json) throws Exception {
        String seriesType = "";
        SeriesCardListResponse response = new SeriesCardListResponse();
        response.setSectionTitle(json.getString("seriesName"));
        seriesType = json.getString("sealedId");
        response.setType(seriesType);
        JSONArray seriesCardArray = json.getJSONArray("creatorTemplates");

        ArrayList<SeriesCardItem> seriesCardItems = new ArrayList<>();
        for (int j = 0; j < seriesCardArray.length(); j++) {
            JSONObject seriesCardJson = seriesCardArray.getJSONObject(j);
            SeriesCardItem seriesCardItem = new SeriesCardItem();
            seriesCardItem.setId(seriesCardJson.getString("templateId"));
            seriesCardItem.setTitle(seriesCardJson.getString("name"));
            if (seriesCardJson.has("description")) {
                // A missing description becomes an empty prompt, so the prompt is never left
                // unset.
                seriesCardItem.setPrompt(TextUtils.isEmpty(seriesCardJson.getString("description")) ? "" : seriesCardJson.getString("description"));
            } else {
                seriesCardItem.setPrompt("");
            }
            if (seriesCardJson.has("author")) {
                seriesCardItem.setAuthor(TextUtils.isEmpty(seriesCardJson.getString("author")) ? "" : seriesCardJson.getString("author"));
            } else {
                seriesCardItem.setAuthor("");
            }
            if (seriesCardJson.has("points")) {
                // A card without "points" gets 35.
                seriesCardItem.setPoints(seriesCardJson.getInt("points"));
            } else {
                // 默认值
                seriesCardItem.setPoints(35);
            }
            if (seriesCardJson.has("profilePicture")) {
                seriesCardItem.setAvatarUrl(TextUtils.isEmpty(seriesCardJson.getString("profilePicture")) ? "" : seriesCardJson.getString("profilePicture"));
            } else {
                seriesCardItem.setAvatarUrl("");
            }
            seriesCardItem.setUseCount(seriesCardJson.getInt("useCount"));
            seriesCardItem.setImageUrl(seriesCardJson.getString("coverUrl"));

            // A card without "type" gets the media type "image".
            if (seriesCardJson.has("type")) {
               seriesCardItem.setMediaType(seriesCardJson.getString("type"));
               seriesCardItem.getTitle();
               seriesCardItem.getMediaType();
               seriesCardItem.isVideo();
            } else {
               seriesCardItem.setMediaType("image");
               seriesCardItem.getTitle();
            }
            seriesCardItems.add(seriesCardItem);
        }
        response.setData(seriesCardItems);
        return response;
    }

    /**
     * Reads a raw resource as UTF-8; try-with-resources closes the reader and the stream even if
     * reading throws.
     */
    private String readJsonFromResource(int resourceId) throws IOException {
        StringBuilder result = new StringBuilder();
        try (InputStream is = context.getResources().openRawResource(resourceId);
             BufferedReader reader = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops line breaks, so the lines are joined with no separator.
                result.append(line);
            }
        }
        return result.toString();
    }

    /**
     * Runs on the calling thread; onSuccess fires once per series, in array order, before this
     * method returns.
     */
    public void loadAllSeriesCards(SeriesCardCallback callback) {
        try {
            JSONArray jsonArray = AppDataManager.getInstance().getHomeData().getJSONArray("series_list");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json = jsonArray.getJSONObject(i);
                SeriesCardListResponse seriesCardResponse = parseSeriesCardResponse(json);
                if (callback != null) {
                    callback.onSuccess(seriesCardResponse);
                }
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onError("加载系列卡片失败: " + e.getMessage());
            }
        }
    }
}
