// Stands in for the ad backend's routes of the app's API server: slot waterfall configs and the app-wide ad config.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * POST /sdk/ad/config {slotId, platforms: [server platform codes the app carries]}: the slot's
 * waterfall, one group per known platform asked, each with one ad whose id is the slot followed
 * by the platform code. The slot's number picks the platform that leads (number mod the count of
 * platforms), the others follow in the order asked. Slot ids are numbers; another id is refused
 * (UNKNOWN_SLOT). Each answer is kept in "ad.config".
 * POST /sdk/ad/global: the app-wide config, with the known platforms the answers use.
 */
final class AdRoutes {
    static final int UNKNOWN_SLOT = 4001;
    static final int GROUP_TIMEOUT_MS = 3000;
    /** The ad platforms the server runs: TT, QQ, DU, FOX, KS, JY, ADSGREAT, MTT. */
    static final int[] PLATFORMS = {11, 12, 13, 14, 15, 16, 18, 21};

    private AdRoutes() {
    }

    static void install(StubServer server) {
        server.route("POST", SdkRoutes.SDK_BASE + "/ad/config", AdRoutes::config);
        server.route("POST", SdkRoutes.SDK_BASE + "/ad/global", call -> global());
    }

    private static Object config(ApiCall call) throws ApiCall.ApiError {
        JsonObject body = call.body == null ? new JsonObject() : JsonParser.parseString(call.body).getAsJsonObject();
        String slotId = body.has("slotId") ? body.get("slotId").getAsString() : "";
        if (!slotId.matches("\\d{1,12}")) {
            throw new ApiCall.ApiError(UNKNOWN_SLOT, "unknown slot: " + slotId);
        }
        List<Integer> asked = new ArrayList<>();
        if (body.has("platforms")) {
            for (JsonElement platform : body.getAsJsonArray("platforms")) {
                if (known(platform.getAsInt()) && !asked.contains(platform.getAsInt())) {
                    asked.add(platform.getAsInt());
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("switch", 1);
        JsonArray groups = new JsonArray();
        if (!asked.isEmpty()) {
            int lead = (int) (Long.parseLong(slotId) % asked.size());
            for (int i = 0; i < asked.size(); i++) {
                groups.add(group(slotId, asked.get((lead + i) % asked.size()), i + 1));
            }
        }
        answer.add("groups", groups);
        Map<String, Object> record = new HashMap<>();
        record.put("app_id", call.appId);
        record.put("slot_id", slotId);
        record.put("answer", answer.toString());
        call.server.records("ad.config").add(record);
        return answer;
    }

    private static JsonObject group(String slotId, int platform, int remote) {
        String adId = slotId + platform;
        JsonObject params = new JsonObject();
        params.addProperty("platform", platform);
        params.addProperty("adId", adId);
        params.addProperty("timeOut", GROUP_TIMEOUT_MS);
        JsonObject ad = new JsonObject();
        ad.addProperty("adId", adId);
        ad.add("params", params);
        ad.addProperty("extra", "");
        ad.addProperty("remote", remote);
        JsonArray ads = new JsonArray();
        ads.add(ad);
        JsonObject group = new JsonObject();
        group.addProperty("timeout", GROUP_TIMEOUT_MS);
        group.add("ads", ads);
        return group;
    }

    private static Object global() {
        JsonObject answer = new JsonObject();
        answer.add("elements", new JsonArray());
        answer.add("elementRules", new JsonObject());
        JsonObject extra = new JsonObject();
        extra.addProperty("disableDownloadConfirm", false);
        answer.add("elementExtra", extra);
        JsonObject sdk = new JsonObject();
        JsonArray platforms = new JsonArray();
        for (int platform : PLATFORMS) {
            platforms.add(platform);
        }
        sdk.add("platforms", platforms);
        answer.add("sdkConfig", sdk);
        JsonObject load = new JsonObject();
        load.addProperty("groupTimeout", GROUP_TIMEOUT_MS);
        answer.add("loadConfig", load);
        return answer;
    }

    private static boolean known(int platform) {
        for (int p : PLATFORMS) {
            if (p == platform) {
                return true;
            }
        }
        return false;
    }
}
