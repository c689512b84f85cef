/*
 * Transport contract: perform one request with extra headers and return an HttpResponse, or throw
 * IOException or the declared error type.
 */
package app.core;

import java.io.IOException;
import java.util.Map;

public interface HttpStack {

    /**
     * 执行真正请求业务的方法，对应实现用对应的网络库实现
     */
    public HttpResponse performRequest(com.bytedance.sdk.component.adnet.core.a<?> request, Map<String, String> additionalHeaders) throws IOException, com.bytedance.sdk.component.adnet.err.a;
}
