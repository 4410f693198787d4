package com.zenvevio.lib.core.utils;

import org.json.JSONException;
import org.json.JSONObject;

public final class JSONUtils {

    private JSONUtils() {
    }

    /** The string under {@code key} of the JSON object text, or {@code defaultValue} if the text is no object or lacks the key. */
    public static String getString(String json, String key, String defaultValue) {
        if (StringUtils.isEmpty(json) || key == null) {
            return defaultValue;
        }
        try {
            JSONObject object = new JSONObject(json);
            return object.has(key) && !object.isNull(key) ? object.getString(key) : defaultValue;
        } catch (JSONException e) {
            return defaultValue;
        }
    }
}
