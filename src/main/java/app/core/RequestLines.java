package app.core;

import java.net.Proxy;

public final class RequestLines {

    /**
     * Returns the encoded path of the URL, followed by the query if there is one.
     */
    public static String requestPath(com.bytedance.sdk.component.b.b.w url) {
        String path = url.z();
        String query = url.B();
        // The "?" is added only when the query is non-null, so an empty query still leaves a
        // trailing "?".
        return query != null
                ? (path + "?" + query)
                : path;
    }

    /**
     * Returns the request line, like "GET / HTTP/1.1".
     */
    public static String requestLine(com.bytedance.sdk.component.b.b.c0 request, Proxy.Type proxyType) {
        StringBuilder result = new StringBuilder();
        result.append(request.c());
        result.append(' ');

        // Through an HTTP proxy the full URL is written so the proxy can see the target; otherwise
        // only path and query are.
        if (useAbsoluteForm(request, proxyType)) {
            result.append(request.a());
        } else {
            result.append(requestPath(request.a()));
        }

        result.append(" HTTP/1.1");
        return result.toString();
    }

    /**
     * Returns true if the request line should contain the full URL; or false if
     * it should contain only the path.
     */
    private static boolean useAbsoluteForm(com.bytedance.sdk.component.b.b.c0 request, Proxy.Type proxyType) {
        // When request.i() is true the path form is used even through an HTTP proxy.
        return (!request.i() && proxyType == Proxy.Type.HTTP);
    }
}
