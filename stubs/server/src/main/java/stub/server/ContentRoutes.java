// Stands in for the content backend's routes of the app's API server: the push news of content code ids.
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * POST /sdk/content/push/news {codeIds: [...]}: for each code id, the next push news the server
 * has for it (numbered from 1 per code id, so a later call brings new news), as {id, title, desc,
 * imgUrl, detailUrl}. Code ids are numbers; another id is refused (UNKNOWN_CODE), and a call with
 * none is refused (NO_CODES). Each news handed out is kept in "content.push" as {code_id, app_id};
 * the count kept for a code id numbers its next news.
 */
final class ContentRoutes {
    static final int NO_CODES = 5001;
    static final int UNKNOWN_CODE = 5002;

    private ContentRoutes() {
    }

    static void install(StubServer server) {
        server.route("POST", SdkRoutes.SDK_BASE + "/content/push/news", call -> pushNews(server, call));
    }

    private static Object pushNews(StubServer server, ApiCall call) throws ApiCall.ApiError {
        JsonObject body = call.body == null ? new JsonObject() : JsonParser.parseString(call.body).getAsJsonObject();
        List<String> codeIds = new ArrayList<>();
        if (body.has("codeIds")) {
            for (JsonElement codeId : body.getAsJsonArray("codeIds")) {
                codeIds.add(codeId.getAsString());
            }
        }
        if (codeIds.isEmpty()) {
            throw new ApiCall.ApiError(NO_CODES, "no code ids");
        }
        for (String codeId : codeIds) {
            if (!codeId.matches("\\d{1,12}")) {
                throw new ApiCall.ApiError(UNKNOWN_CODE, "unknown code id: " + codeId);
            }
        }
        List<Object> kept = server.records("content.push");
        List<Map<String, String>> newsList = new ArrayList<>();
        for (String codeId : codeIds) {
            int number;
            synchronized (kept) {
                number = (int) kept.stream().filter(r -> codeId.equals(((Map<?, ?>) r).get("code_id"))).count() + 1;
                Map<String, Object> record = new HashMap<>();
                record.put("code_id", codeId);
                record.put("app_id", call.appId);
                kept.add(record);
            }
            String id = codeId + "-" + number;
            Map<String, String> news = new HashMap<>();
            news.put("id", id);
            news.put("title", "News " + number + " of " + codeId);
            news.put("desc", "Push news " + id);
            news.put("imgUrl", server.url() + "/content/img/" + id);
            news.put("detailUrl", server.url() + "/content/news/" + id);
            newsList.add(news);
        }
        return newsList;
    }
}
