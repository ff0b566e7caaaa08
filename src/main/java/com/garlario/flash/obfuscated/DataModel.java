/*
 * Holds session fields for a user and keeps a serialized copy of that user under the key "u_t" in
 * three lazily built holders: a JSONObject, a HashMap of strings and a HashMap of objects. setUser
 * writes all three before it stores the user. The copy constructor builds fresh holders and then
 * replays the source user through setUser so that they match.
 */
package com.garlario.flash.obfuscated;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DataModel {
    public UaidToken user;
    public String userId = "";
    public String token = "";
    public String appVersion = "";
    public String deviceId = "";
    public JSONArray extras = new JSONArray();
    public int[] flags;
    /**
     * The factory code chooses what each holder builds: 1 for the JSON holder, 2 for the string
     * map and 0 for the object map, matching the casts in setUser.
     */
    public final SynchronizedLazy jsonTokenHolder;
    public final SynchronizedLazy mapTokenHolder;
    public final SynchronizedLazy objectTokenHolder;

    public DataModel() {
        this.flags = new int[0];
        DataModelFieldFactory jsonFactory = new DataModelFieldFactory(this, 1);
        this.jsonTokenHolder = new SynchronizedLazy(jsonFactory);
        DataModelFieldFactory mapFactory = new DataModelFieldFactory(this, 2);
        this.mapTokenHolder = new SynchronizedLazy(mapFactory);
        DataModelFieldFactory objectFactory = new DataModelFieldFactory(this, 0);
        this.objectTokenHolder = new SynchronizedLazy(objectFactory);
    }

    /**
     * A null user still writes all three holders: org.json's put with a null value removes the
     * key, String.valueOf stores the text "null", and the object map gets an empty JSONObject.
     */
    public final void setUser(UaidToken zUser) {
        try {
            ((JSONObject) this.jsonTokenHolder.getValue()).put("u_t", zUser != null ? zUser.toJson() : null);
            ((HashMap) this.mapTokenHolder.getValue()).put("u_t", String.valueOf(zUser != null ? zUser.toJson() : null));
            ((HashMap) this.objectTokenHolder.getValue()).put("u_t", zUser != null ? zUser.toJson() : new JSONObject());
            // The user is assigned only after all three writes succeed, so a failure keeps the
            // previous user field even if some holders were already updated.
            this.user = zUser;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * extras and flags are copied by reference, so the copy and the source share the same
     * JSONArray and int array, while the three holders are new.
     */
    public DataModel(DataModel zDataModel) {
        Checks.checkNotNullParameter(zDataModel, "zDataModel");
        this.userId = "";
        this.token = "";
        this.appVersion = "";
        this.deviceId = "";
        this.extras = new JSONArray();
        this.flags = new int[0];
        DataModelFieldFactory jsonFactory = new DataModelFieldFactory(this, 1);
        this.jsonTokenHolder = new SynchronizedLazy(jsonFactory);
        DataModelFieldFactory mapFactory = new DataModelFieldFactory(this, 2);
        this.mapTokenHolder = new SynchronizedLazy(mapFactory);
        DataModelFieldFactory objectFactory = new DataModelFieldFactory(this, 0);
        this.objectTokenHolder = new SynchronizedLazy(objectFactory);
        this.userId = zDataModel.userId;
        this.token = zDataModel.token;
        this.appVersion = zDataModel.appVersion;
        this.deviceId = zDataModel.deviceId;
        this.extras = zDataModel.extras;
        this.flags = zDataModel.flags;
        // This runs last, so the freshly built holders receive the source user's entry.
        setUser(zDataModel.user);
    }

    // Rethrows a checked exception (e.g. JSONException) without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
