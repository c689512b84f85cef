/*
 * Message for the JavaScript bridge, built by chaining create, setCallbackId and putParam.
 * dispatch sends it as a named event through dispatchEvent, while respond sends its serialized
 * JSON through sendResult; both do nothing when the callback is null.
 */
package app.core;

import android.text.TextUtils;

import org.json.JSONObject;

public final class JsResponse {

    public int code = 0;
    public String callbackId;
    public String handlerName;
    public JSONObject params;

    private JsResponse() {
    }

    public static JsResponse create() {
        return new JsResponse();
    }

    public JsResponse setCallbackId(String callbackId) {
        this.callbackId = callbackId;
        return this;
    }

    /**
     * Empty keys and null values are skipped, and params is created on first use, so it stays null
     * when nothing is added; errors from putOpt are dropped.
     */
    public JsResponse putParam(String key, Object value) {
        if (!TextUtils.isEmpty(key) && value != null) {
            if (this.params == null) {
                this.params = new JSONObject();
            }
            try {
                this.params.putOpt(key, value);
            } catch (Throwable ignored) {
            }
        }
        return this;
    }

    public void dispatch(String handlerName, JsCallback jsCallback) {
        if (jsCallback != null) {
            this.handlerName = handlerName;
            jsCallback.dispatchEvent(handlerName, this);
        }
    }

    public void respond(JsCallback jsCallback) {
        if (jsCallback != null) {
            jsCallback.sendResult(toJsonString());
        }
    }

    /**
     * JSONObject.put with a null value removes the key, so a null callbackId or params is left
     * out: code 0, callbackId "cb" and no params give {"code":0,"__callback_id":"cb"}. Returns
     * null on any error, and respond then passes that null on.
     */
    public String toJsonString() {
        try {
            JSONObject response = new JSONObject();
            response.put("code", code);
            response.put("__callback_id", callbackId);
            response.put("__params", params);
            return response.toString();
        } catch (Throwable ignored) {
            return null;
        }
    }
}
