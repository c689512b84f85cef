package sdk.base.hm.common.model;

import android.content.Context;

import com.google.gson.JsonObject;

import sdk.base.hm.common.encrypt.Encrypt;

/**
 * A POST body: {"rts":"<millis>","data":"<body sealed under the protocol key>"}. rts is the same
 * value the header carries.
 */
public class BodyInfo extends RequestInfo {

	public String buildBody() {
		return "{}";
	}

	public String buildBody(Context context, String bodyData, long rts) {
		JsonObject body = new JsonObject();
		body.addProperty("rts", String.valueOf(rts));
		body.addProperty("data", Encrypt.encrypt(getProtocolKey(context), bodyData));
		return body.toString();
	}
}
