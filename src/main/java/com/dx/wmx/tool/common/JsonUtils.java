package com.dx.wmx.tool.common;

import com.google.gson.Gson;

/**
 * JSON text to and from beans, over Gson.
 */
public class JsonUtils {
    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * Malformed text throws Gson's JsonSyntaxException; empty or null text gives null.
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }
}
