// Stands in for the app's API server (the SDKs' track and log uploads and the app's own calls) on 127.0.0.1.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Speaks BaseHttpHelper's protocol: clear headers app_id and rts, header "encrypt" holding the
 * signed device fields sealed under the app's key, POST bodies {"rts","data":sealed}, multipart
 * uploads with a "file" part; answers {"code","msg","data":sealed JSON}. Routes are keyed
 * "METHOD /path"; what they receive is kept in named record lists, refused calls in "refused".
 * The app URL is url(), the SDK URL sdkUrl().
 */
public final class StubServer {
    public static final int UNKNOWN_APP = 1001;
    public static final int BAD_HEADER = 1002;
    public static final int BAD_SIGN = 1003;
    public static final int BAD_RTS = 1004;
    public static final int BAD_BODY = 1005;

    /** Computes the data of an answer from the call and the server's state. */
    public interface Route {
        Object handle(ApiCall call) throws ApiCall.ApiError;
    }

    private final Gson gson = new Gson();
    private final HttpServer http;
    private final ExecutorService executor = Executors.newFixedThreadPool(4, runnable -> {
        Thread thread = new Thread(runnable, "stub-server");
        thread.setDaemon(true);
        return thread;
    });
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final Map<Long, String> apps = new ConcurrentHashMap<>();
    private final Map<String, List<Object>> records = new ConcurrentHashMap<>();
    private final Map<String, String> fileTypes = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::exchange);
        http.setExecutor(executor);
        SdkRoutes.install(this);
        AdRoutes.install(this);
        VipRoutes.install(this);
        AccountRoutes.install(this);
        ContentRoutes.install(this);
        ConfigRoutes.install(this);
        WxRoutes.install(this);
    }

    /** Port 0 takes a free one. */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public String sdkUrl() {
        return url() + SdkRoutes.SDK_BASE;
    }

    /** The credentials an app signs with; calls from other app ids are refused. */
    public void registerApp(long appId, String appKey) {
        apps.put(appId, appKey);
    }

    public void route(String method, String path, Route route) {
        routes.put(method + " " + path, route);
    }

    /** Serves bytes as they are under GET path, outside the protocol (images the app downloads). */
    public void file(String path, String contentType, byte[] bytes) {
        fileTypes.put(path, contentType);
        files.put(path, bytes);
    }

    /** The named list of what routes kept, oldest first. */
    public List<Object> records(String name) {
        return records.computeIfAbsent(name, k -> Collections.synchronizedList(new ArrayList<>()));
    }

    private void exchange(HttpExchange exchange) throws IOException {
        try {
            byte[] file = files.get(exchange.getRequestURI().getPath());
            if (file != null && "GET".equals(exchange.getRequestMethod())) {
                exchange.getResponseHeaders().set("Content-Type", fileTypes.get(exchange.getRequestURI().getPath()));
                exchange.sendResponseHeaders(200, file.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(file);
                }
                return;
            }
            Route route = routes.get(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath());
            if (route == null) {
                send(exchange, 404, "no route");
                return;
            }
            JsonObject answer = new JsonObject();
            String appKey = apps.get(parseLong(exchange.getRequestHeaders().getFirst("app_id")));
            try {
                ApiCall call = decode(exchange, appKey);
                Object data = route.handle(call);
                answer.addProperty("code", 0);
                answer.addProperty("msg", "success");
                answer.addProperty("data", data == null ? "" : Protocol.seal(Protocol.key(call.appId, appKey),
                        gson.toJson(data)));
            } catch (ApiCall.ApiError error) {
                Map<String, Object> refusal = new HashMap<>();
                refusal.put("path", exchange.getRequestURI().getPath());
                refusal.put("code", error.code);
                records("refused").add(refusal);
                answer.addProperty("code", error.code);
                answer.addProperty("msg", error.getMessage());
                answer.addProperty("data", "");
            }
            send(exchange, 200, answer.toString());
        } catch (Exception e) {
            send(exchange, 500, String.valueOf(e));
        }
    }

    private ApiCall decode(HttpExchange exchange, String appKey) throws IOException, ApiCall.ApiError {
        long appId = parseLong(exchange.getRequestHeaders().getFirst("app_id"));
        if (appKey == null) {
            throw new ApiCall.ApiError(UNKNOWN_APP, "unknown app " + appId);
        }
        String key = Protocol.key(appId, appKey);
        String rts = exchange.getRequestHeaders().getFirst("rts");
        String sealed = exchange.getRequestHeaders().getFirst("encrypt");
        String opened = sealed == null ? null : Protocol.open(key, sealed);
        if (opened == null) {
            throw new ApiCall.ApiError(BAD_HEADER, "header does not open");
        }
        Map<String, String> fields = gson.fromJson(opened, new TypeToken<Map<String, String>>() {}.getType());
        if (!Protocol.sign(fields, appKey).equals(fields.get("sign"))) {
            throw new ApiCall.ApiError(BAD_SIGN, "bad sign");
        }
        if (rts == null || !rts.equals(fields.get("rts"))) {
            throw new ApiCall.ApiError(BAD_RTS, "rts differs");
        }
        byte[] raw = exchange.getRequestBody().readAllBytes();
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        Map<String, ApiCall.Upload> files = new HashMap<>();
        String body = null;
        if (contentType != null && contentType.startsWith("multipart/form-data")) {
            parseMultipart(raw, contentType.substring(contentType.indexOf("boundary=") + 9), files);
        } else if (raw.length > 0) {
            JsonObject json = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8)).getAsJsonObject();
            if (json.has("data")) {
                body = Protocol.open(key, json.get("data").getAsString());
                if (body == null) {
                    throw new ApiCall.ApiError(BAD_BODY, "body does not open");
                }
                if (!rts.equals(json.get("rts").getAsString())) {
                    throw new ApiCall.ApiError(BAD_RTS, "rts differs");
                }
            }
        }
        return new ApiCall(this, appId, fields, parseQuery(exchange.getRequestURI().getRawQuery()), body, files);
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    /** Parts as Latin-1 text (one char a byte), so the contents come back byte for byte. */
    private static void parseMultipart(byte[] raw, String boundary, Map<String, ApiCall.Upload> files) {
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = new String(part.substring(0, split).getBytes(StandardCharsets.ISO_8859_1),
                    StandardCharsets.UTF_8);
            String content = part.substring(split + 4, part.length() - 2);
            String name = attribute(headers, "name");
            if (name != null) {
                files.put(name, new ApiCall.Upload(attribute(headers, "filename"),
                        content.getBytes(StandardCharsets.ISO_8859_1)));
            }
        }
    }

    private static String attribute(String headers, String attribute) {
        String marker = " " + attribute + "=\"";
        int start = headers.indexOf(marker);
        return start < 0 ? null : headers.substring(start + marker.length(), headers.indexOf('"', start + marker.length()));
    }

    private static long parseLong(String text) {
        try {
            return Long.parseLong(text);
        } catch (Exception e) {
            return -1;
        }
    }

    private static void send(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
