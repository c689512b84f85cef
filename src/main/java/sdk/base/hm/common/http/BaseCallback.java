/*
 * Adapts an OkHttp callback to ICallback, which gets a single (code, msg, data) triple per
 * request. OkHttp calls onFailure or onResponse on its own thread. Both go through dispatch, which
 * posts to the main looper, so the ICallback always runs on the main thread.
 */
package sdk.base.hm.common.http;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Reads the server's envelope {"code":int,"msg":string,"data":string} and hands code, msg and the
 * still encrypted data to the callback on the main thread. A failed connection gives
 * CODE_NETWORK, an HTTP error its status code, an unreadable body CODE_PARSE.
 */
public class BaseCallback implements Callback {
	public static final int CODE_NETWORK = -1;
	public static final int CODE_PARSE = -2;

	private final Handler handler;
	private final ICallback<String> callback;

	public BaseCallback(Context context, ICallback<String> callback) {
		// The Handler is bound to the context's main looper, whatever thread builds this callback.
		this.handler = new Handler(context.getMainLooper());
		this.callback = callback;
	}

	@Override
	public void onFailure(@NonNull Call call, @NonNull IOException e) {
		// A null exception message becomes the text "null" through String.valueOf.
		dispatch(CODE_NETWORK, String.valueOf(e.getMessage()), null);
	}

	@Override
	public void onResponse(@NonNull Call call, @NonNull Response response) {
		try {
			if (!response.isSuccessful()) {
				// A non-2xx reply passes its HTTP status, for example 500, and reason phrase, and
				// the body is not read.
				dispatch(response.code(), response.message(), null);
				return;
			}
			JsonObject envelope = JsonParser.parseString(response.body().string()).getAsJsonObject();
			// A body that is not a JSON object, or has no code, throws here and ends as
			// CODE_PARSE.
			int code = envelope.get("code").getAsInt();
			String msg = envelope.has("msg") ? envelope.get("msg").getAsString() : "";
			JsonElement data = envelope.get("data");
			// A string primitive yields its raw text (the sealed payload), a number or boolean its
			// text, and an object or array its JSON text.
			String dataStr = data == null || data.isJsonNull() ? null
					: data.isJsonPrimitive() ? data.getAsString() : data.toString();
			dispatch(code, msg, dataStr);
		} catch (Exception e) {
			dispatch(CODE_PARSE, String.valueOf(e.getMessage()), null);
		} finally {
			// Closing in finally frees the connection on every path, including parse failures.
			response.close();
		}
	}

	private void dispatch(int code, String msg, String data) {
		// With no callback the result is dropped, but the body has already been read and closed.
		if (callback == null) {
			return;
		}
		handler.post(() -> callback.onCallback(code, msg, data));
	}
}
