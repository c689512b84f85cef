// Stands in for the SDK backend's routes of the app's API server: track events and log uploads.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * POST /app/analysis (app URL) and /sdk/app/analysis (SDK URL): a JSON array of events
 * {event_id, whenElapseMillis, extendJson}, kept in records "events.app" / "events.sdk" as maps
 * {app_id, user_unique_id, event_id, when, params}. POST /sdk/log/upload: the "file" part, kept in
 * "logs" as {app_id, name, bytes}.
 */
final class SdkRoutes {
    static final String SDK_BASE = "/sdk";
    static final int NO_EVENTS = 1010;
    static final int NO_FILE = 1011;

    static void install(StubServer server) {
        server.route("POST", "/app/analysis", call -> events(call, "events.app"));
        server.route("POST", SDK_BASE + "/app/analysis", call -> events(call, "events.sdk"));
        server.route("POST", SDK_BASE + "/log/upload", SdkRoutes::log);
    }

    private static Object events(ApiCall call, String recordName) throws ApiCall.ApiError {
        JsonElement parsed = call.body == null ? null : JsonParser.parseString(call.body);
        if (parsed == null || !parsed.isJsonArray() || parsed.getAsJsonArray().size() == 0) {
            throw new ApiCall.ApiError(NO_EVENTS, "no events");
        }
        JsonArray events = parsed.getAsJsonArray();
        List<Object> kept = call.server.records(recordName);
        for (JsonElement element : events) {
            JsonObject event = element.getAsJsonObject();
            Map<String, Object> record = new HashMap<>();
            record.put("app_id", call.appId);
            record.put("user_unique_id", call.fields.get("user_unique_id"));
            record.put("event_id", event.get("event_id").getAsInt());
            record.put("when", event.get("whenElapseMillis").getAsLong());
            Map<String, String> params = new Gson().fromJson(event.get("extendJson").getAsString(),
                    new TypeToken<Map<String, String>>() {}.getType());
            record.put("params", params == null ? new HashMap<String, String>() : params);
            kept.add(record);
        }
        Map<String, Object> answer = new HashMap<>();
        answer.put("received", events.size());
        answer.put("total", kept.size());
        return answer;
    }

    private static Object log(ApiCall call) throws ApiCall.ApiError {
        ApiCall.Upload file = call.files.get("file");
        if (file == null || file.bytes.length == 0) {
            throw new ApiCall.ApiError(NO_FILE, "no file");
        }
        Map<String, Object> record = new HashMap<>();
        record.put("app_id", call.appId);
        record.put("name", file.fileName);
        record.put("bytes", file.bytes);
        call.server.records("logs").add(record);
        Map<String, Object> answer = new HashMap<>();
        answer.put("name", file.fileName);
        answer.put("size", file.bytes.length);
        return answer;
    }
}
