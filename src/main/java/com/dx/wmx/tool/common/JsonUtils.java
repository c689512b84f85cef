package com.dx.wmx.tool.common;

import com.blankj.utilcode.util.GsonUtils;

/**
 * JSON to and from the app's beans.
 */
public class JsonUtils {

    public static String toJson(Object object) {
        return GsonUtils.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GsonUtils.fromJson(json, type);
    }
}
