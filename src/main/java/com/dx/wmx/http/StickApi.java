package com.dx.wmx.http;

import com.dx.wmx.data.bean.StickInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Sticker categories with their stickers; the image URLs point at the server's own images.
 */
public class StickApi {

    public static void fetchStickers(ResultCallback<List<StickInfo>> callback) {
        ApiHttpHelper.post("/app/stick/list", ApiHttpHelper.body(), new TypeToken<List<StickInfo>>() {
        }.getType(), callback);
    }
}
