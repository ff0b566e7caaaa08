/*
 * Value object for one device identity. toJson writes each field under its own key through
 * DeviceIdManager.putIfValid, with errorMessage under "error". fromJson reads the same keys back
 * into a new instance, so the two round-trip.
 */
package com.garlario.flash.obfuscated;

import org.json.JSONObject;

/**
 * A device identity as DeviceIdManager builds it and stores it as JSON under "oaid".
 */
public final class IdResult2 {
    public final String id;
    public final String persistentId;
    public final int status;
    public final long latency;
    public final long timestamp;
    public final Integer generation;
    public final long source;
    /**
     * Not final, unlike the other fields, because fromJson sets it after construction.
     */
    public String errorMessage;

    public IdResult2(String id, String persistentId, int status, long latency, long timestamp, Integer generation, long source) {
        this.id = id;
        this.persistentId = persistentId;
        this.status = status;
        this.latency = latency;
        this.timestamp = timestamp;
        this.generation = generation;
        this.source = source;
    }

    public final JSONObject toJson() {
        JSONObject json = new JSONObject();
        DeviceIdManager.putIfValid(json, "id", this.id);
        DeviceIdManager.putIfValid(json, "persistentId", this.persistentId);
        DeviceIdManager.putIfValid(json, "status", this.status);
        DeviceIdManager.putIfValid(json, "latency", this.latency);
        DeviceIdManager.putIfValid(json, "timestamp", this.timestamp);
        DeviceIdManager.putIfValid(json, "generation", this.generation);
        DeviceIdManager.putIfValid(json, "source", this.source);
        DeviceIdManager.putIfValid(json, "error", this.errorMessage);
        return json;
    }

    public static IdResult2 fromJson(JSONObject json) {
        // Missing numeric keys read as 0 and missing strings as null; generation is checked with
        // has, so an absent key gives null while a stored 0 stays 0.
        IdResult2 result = new IdResult2(json.optString("id", null), json.optString("persistentId", null), json.optInt("status"),
                json.optLong("latency"), json.optLong("timestamp"), json.has("generation") ? json.optInt("generation") : null, json.optLong("source"));
        // Set separately because the constructor takes no error.
        result.errorMessage = json.optString("error", null);
        return result;
    }
}
