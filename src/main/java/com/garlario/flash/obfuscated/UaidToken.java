/*
 * Holds one carrier unique-id result and turns it into the JSON object that the conversion report
 * sends. Callers fill the public fields directly and then call toJson.
 */
package com.garlario.flash.obfuscated;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The carrier unique-id (UAID) token of the conversion report: resultCode "01128" with an
 * accessCode on success, "51128" on failure.
 */
public final class UaidToken {
    public String accessCode = "";
    public String resultCode = "";
    public String source = "";
    public String type = "";
    public int flags;
    public long updatedAt;
    public String province = "";

    public UaidToken() {
    }

    /**
     * Makes a token that carries only a status code, such as the "-11128" a UidFetcher starts
     * with; the string fields stay empty.
     */
    public UaidToken(String resultCode) {
        this.resultCode = resultCode;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("access_code", accessCode);
        json.put("result_code", resultCode);
        json.put("source", source);
        json.put("type", type);
        json.put("flags", flags);
        json.put("updated_at", updatedAt);
        return json;
    }
}
