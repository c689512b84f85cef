package com.dx.wmx.http;

import java.util.Map;

/**
 * Reports whose answers nothing waits for: the user's rating and comment, the weekly launch
 * report and the weekly beauty style upload.
 */
public class PraiseApi {

    public static void submitFeedback(int rating, String comment) {
        Map<String, Object> body = ApiHttpHelper.body();
        body.put("rating", rating);
        body.put("comment", comment == null ? "" : comment);
        ApiHttpHelper.post("/app/praise/feedback", body, Boolean.class, null);
    }

    public static void reportWeekly() {
        ApiHttpHelper.post("/app/praise/weekly", ApiHttpHelper.body(), Boolean.class, null);
    }

    public static void uploadBeautyStyle() {
        ApiHttpHelper.post("/app/praise/style", ApiHttpHelper.body(), Boolean.class, null);
    }
}
