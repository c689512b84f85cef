// Stands in for the app's API server: one decoded request, as a route sees it.
package stub.server;

import java.util.Map;

/**
 * A request that passed the protocol checks: the app it came from, the signed header fields, the
 * query, the opened body (null when there was none) and the uploaded files by part name.
 */
public final class ApiCall {
    public final StubServer server;
    public final long appId;
    public final Map<String, String> fields;
    public final Map<String, String> query;
    public final String body;
    public final Map<String, Upload> files;

    ApiCall(StubServer server, long appId, Map<String, String> fields, Map<String, String> query, String body,
            Map<String, Upload> files) {
        this.server = server;
        this.appId = appId;
        this.fields = fields;
        this.query = query;
        this.body = body;
        this.files = files;
    }

    /** A file part of a multipart upload. */
    public static final class Upload {
        public final String fileName;
        public final byte[] bytes;

        Upload(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    /** An answer with a non-zero code; the client's callback gets code and msg and no data. */
    public static final class ApiError extends Exception {
        public final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }
}
