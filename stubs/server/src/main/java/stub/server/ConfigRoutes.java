// Stands in for the app's configuration route of its API server: the newest app version and its download.
package stub.server;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * POST /app/config: the configuration, whose updateInfo is the newest version published on this
 * server (null while none is), with the address its APK downloads from, and WXInfo, where the
 * built-in WeChat downloads from (WxRoutes).
 */
public final class ConfigRoutes {

    private static final Map<StubServer, Map<String, Object>> versions = Collections.synchronizedMap(new WeakHashMap<>());

    private ConfigRoutes() {
    }

    static void install(StubServer server) {
        server.route("POST", "/app/config", ConfigRoutes::config);
    }

    /** Publishes a version: its APK under /download/ and what the config call tells of it. */
    public static void publishVersion(StubServer server, int versionCode, String versionName, String des, byte[] apk) {
        Map<String, Object> version = new HashMap<>();
        version.put("versionCode", String.valueOf(versionCode));
        version.put("versionName", versionName);
        version.put("versionSort", String.valueOf(versionCode));
        version.put("des", des);
        version.put("isUpdate", 0);
        String path = "/download/wmx-" + versionName + ".apk";
        server.file(path, "application/vnd.android.package-archive", apk);
        version.put("downUrl", server.url() + path);
        versions.put(server, version);
    }

    private static Object config(ApiCall call) {
        Map<String, Object> config = new HashMap<>();
        config.put("updateInfo", versions.get(call.server));
        config.put("WXInfo", WxRoutes.info(call.server));
        return config;
    }
}
