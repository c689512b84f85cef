package com.dx.wmx.http;

import com.blankj.utilcode.util.EncryptUtils;
import com.dx.wmx.data.AppStateStore;

import java.util.HashMap;
import java.util.Map;

/**
 * Headers for the web pages that call the app's server themselves (the H5 pay page asks for them
 * through JsCallBridge.getHeader): the client code, the stored user's token and a timestamp, signed
 * with the shared secret.
 */
public class RequestSigner {

    /** The client's sign: MD5 of the client code and the secret. */
    public static String createSign(Integer client, String secret) {
        return EncryptUtils.encryptMD5ToString(client + secret);
    }

    /** Fills headers; "sign" covers the client sign, the timestamp and the token. */
    public static Map<String, String> buildHeaders(HashMap<String, String> headers, String secret, String client,
                                                   String sign, String ts) {
        String token = AppStateStore.getInstance().getUserInfo().token;
        if (token == null) token = "";
        headers.put("client", client);
        headers.put("ts", ts);
        headers.put("token", token);
        headers.put("sign", EncryptUtils.encryptMD5ToString(sign + ts + token + secret));
        return headers;
    }
}
