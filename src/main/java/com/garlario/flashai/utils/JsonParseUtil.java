/*
 * Reads single values out of any object by serializing it to JSON with Gson, parsing the text back
 * into a tree and looking up one top-level key, returning a fixed default when the key is missing.
 * The parse helpers go the other way, turning JSON text into an object or list and returning null
 * for null or empty input, while toJSONString serializes with a plain Gson.
 */
package com.garlario.flashai.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class JsonParseUtil {
    /**
     * Each getter builds a new Gson, serializes obj and reparses it; a null obj becomes JSON null
     * and a map with complex keys becomes an array, and either makes getAsJsonObject throw
     * IllegalStateException.
     */
    public static boolean getBooleanParamByKey(Object obj, String parmKey){
        Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
        String objListString = gson.toJson(obj);
        JsonParser parser = new JsonParser();
        JsonObject jsonObj = parser.parse(objListString).getAsJsonObject();
        // Gson drops null-valued fields by default, so a field set to null counts as missing and
        // false is returned.
        if (jsonObj.has(parmKey)){
            // Non-boolean primitives are read through their string form, so a field holding the
            // number 1 yields false while the string "true" yields true.
            return jsonObj.get(parmKey).getAsBoolean();
        }
        return false;
    }
    public static double getDoubleParamByKey(Object obj, String parmKey){
        Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
        String objListString = gson.toJson(obj);
        JsonParser parser = new JsonParser();
        JsonObject jsonObj = parser.parse(objListString).getAsJsonObject();
        if (jsonObj.has(parmKey)){
            return jsonObj.get(parmKey).getAsDouble();
        }
        return 0;
    }
    public static int getIntParamByKey(Object obj, String parmKey){
        Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
        String objListString = gson.toJson(obj);
        JsonParser parser = new JsonParser();
        JsonObject jsonObj = parser.parse(objListString).getAsJsonObject();
        if (jsonObj.has(parmKey)){
            // A fractional number is truncated, so 3.7 comes back as 3; a non-numeric string
            // throws NumberFormatException.
            return jsonObj.get(parmKey).getAsInt();
        }
        return 0;
    }

    /**
     * 简单的获取jsonArray
     * @param obj
     * @param parmKey
     * @return
     */
    public static JsonArray getJsonArrayParamByKey(Object obj, String parmKey){
        Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
        String objListString = gson.toJson(obj);
        JsonParser parser = new JsonParser();
        JsonObject jsonObj = parser.parse(objListString).getAsJsonObject();
        if (jsonObj.has(parmKey)){
            // Throws IllegalStateException when the key holds anything other than an array.
            return jsonObj.get(parmKey).getAsJsonArray();
        }
        return null;
    }
    public static JsonObject getJsonObjectParamByKey(Object obj, String parmKey){
        Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
        String objListString = gson.toJson(obj);
        JsonParser parser = new JsonParser();
        JsonObject jsonObj = parser.parse(objListString).getAsJsonObject();
        if (jsonObj.has(parmKey)){
            return jsonObj.get(parmKey).getAsJsonObject();
        }
        return null;
    }

    public static String getStringParamByKey(Object obj, String parmKey){
        Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
        String objListString = gson.toJson(obj);
        JsonParser parser = new JsonParser();
        JsonObject jsonObj = parser.parse(objListString).getAsJsonObject();
        if (jsonObj.has(parmKey)){
            return jsonObj.get(parmKey).getAsString();
        }
        return "";
    }

    /**
     * The TypeToken carries the element type, which a plain class literal would lose through
     * erasure; malformed JSON throws JsonSyntaxException.
     */
    public static <T> List<T> parseArray(String result, TypeToken<List<T>> tClass){
        if (!TextUtils.isEmpty(result)){
            return new Gson().fromJson(result,tClass.getType());
        }else{
            return null;
        }
    }
    public static <T> T parseObject(String result, Class<T> tClass){
        if (!TextUtils.isEmpty(result)){
            return new Gson().fromJson(result,tClass);
        }else{
            return null;
        }
    }

    public static String toJSONString(Object object){
        return new Gson().toJson(object);
    }

    public static <T> T parseObject(String result, Type type){
        if (!TextUtils.isEmpty(result)){
            return new Gson().fromJson(result,type);
        }else{
            return null;
        }
    }
}
