/*
 * Builds JSON request bodies, either from the string pairs collected in mStringParams or from a
 * caller-supplied JSON string, and URL-encodes single values.
 */
package com.garlario.flashai.network.base;

import com.google.gson.Gson;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RequestBodyFactory {

    private RequestBody create(String json) {
        MediaType mediaType = MediaType.parse("application/json");
        return RequestBody.create(mediaType, json);
    }

    public Map<String, String> mStringParams = new HashMap<>();

    public static String urlEncoded(String str) {
        // Null or empty input gives an empty string, and so does an encoding failure. For example,
        // "a b&c" becomes "a+b%26c".
        if (str != null && !str.equals("")) {
            try {
                str = URLEncoder.encode(new String(str.getBytes(), "UTF-8"), "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        } else {
            return "";
        }
        return str;
    }

    public RequestBody createRequestBody() {
        // The map is serialized on each call, so pairs added later appear in the next body;
        // HashMap keeps no key order.
        String json = new Gson().toJson(mStringParams);
        return create(json);
    }

    public RequestBody createRequestBody(String params) {
        return create(params);
    }
}
