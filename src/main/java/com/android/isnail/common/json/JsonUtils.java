package com.android.isnail.common.json;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * JSON reads that give the default value for a missing object, key or value of another type.
 */
public class JsonUtils {

    public static JSONObject parse(String text) {
        try {
            return new JSONObject(text);
        } catch (Throwable e) {
            return null;
        }
    }

    public static String getString(JSONObject json, String key, String defaultValue) {
        if (json == null || json.isNull(key)) {
            return defaultValue;
        }
        return json.optString(key, defaultValue);
    }

    public static int getInt(JSONObject json, String key, int defaultValue) {
        return json == null ? defaultValue : json.optInt(key, defaultValue);
    }

    public static double getDouble(JSONObject json, String key, double defaultValue) {
        return json == null ? defaultValue : json.optDouble(key, defaultValue);
    }

    public static JSONObject getJSONObject(JSONObject json, String key, JSONObject defaultValue) {
        JSONObject value = json == null ? null : json.optJSONObject(key);
        return value == null ? defaultValue : value;
    }

    public static JSONArray getJSONArray(JSONObject json, String key, JSONArray defaultValue) {
        JSONArray value = json == null ? null : json.optJSONArray(key);
        return value == null ? defaultValue : value;
    }

    public static JSONObject getJSONObject(JSONArray array, int index, JSONObject defaultValue) {
        JSONObject value = array == null ? null : array.optJSONObject(index);
        return value == null ? defaultValue : value;
    }
}
