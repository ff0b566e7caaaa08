package com.garlario.flash.obfuscated;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Builds one of a DataModel's holders on first use, empty, for setUser and the launch report to
 * fill: case 1 the JSON object, case 2 the map of strings, case 0 the map of objects.
 */
public final class DataModelFieldFactory implements Delegate {
    public final DataModel model;
    public final int kind;

    public DataModelFieldFactory(DataModel model, int kind) {
        this.model = model;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 1:
                return new JSONObject();
            case 2:
                return new HashMap<String, String>();
            default:
                return new HashMap<String, Object>();
        }
    }
}
