/*
 * Base for HTTP helpers that send GET, POST and multipart upload requests asynchronously through
 * one OkHttpClient per instance. The get, post and postFile entry points build headers from the
 * shared OpenApi HeaderInfo, log the request and hand it to requestGet, requestPost or
 * requestUploadFile. Those methods copy the headers onto an OkHttp request and enqueue it with a
 * BaseCallback. Each wrapper callback forwards failures with null data and, on code 0, decrypts
 * the response with a key derived from the stored app id and key. The SDK init has to store that
 * id and key before these calls.
 */
package sdk.base.hm.open;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import java.io.File;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import sdk.base.hm.common.encrypt.Encrypt;
import sdk.base.hm.common.http.BaseCallback;
import sdk.base.hm.common.http.ICallback;
import sdk.base.hm.common.model.BodyInfo;
import sdk.base.hm.common.model.HeaderInfo;
import sdk.base.hm.internal.OpenApi;
import sdk.base.hm.preferences.BasePreferences;
import sdk.log.hm.open.LogSDK;

public abstract class BaseHttpHelper {
	/**
	 * Content type for requestPost bodies; uploads use octet-stream for the file part instead.
	 */
	private final String MEDIA_TYPE = "application/json; charset=utf-8";
	/**
	 * Created once in the constructor and reused for every request this helper sends.
	 */
	private OkHttpClient okHttpClient = null;

	public BaseHttpHelper() {
		okHttpClient = new OkHttpClient();
	}

	/**
	 * Subclasses supply their service's base URL and must not return null.
	 */
	@NonNull
	public abstract String defaultConnectionURL(Context context);

	/**
	 * Reads the app id and key that initInHopeSDK stored and derives the response-decryption key
	 * from them. The id is narrowed to int, so 1001 stays 1001, while values beyond int range keep
	 * only their low 32 bits.
	 */
	public String getProtocolKey(Context context) {
		BasePreferences basePreferences = OpenApi.getInstance(context).getInitPreferences();
		long appID = basePreferences.getLong("APP_ID");
		String appKey = basePreferences.getString("APP_KEY");
		return Encrypt.generateKey(new Long(appID).intValue(), appKey);
	}

	/**
	 * Takes one timestamp, then picks the HeaderInfo overload: null or empty params use the plain
	 * build, otherwise the params are passed in as well.
	 */
	public Map<String, String> getRequestHeaderMap(Context context, Map<String, String> params) {
		long now = System.currentTimeMillis();
		HeaderInfo headerInfo = OpenApi.getInstance(context).getHeaderInfo();
		if (params == null || params.isEmpty()) {
			return headerInfo.buildHeader(context, now);
		}
		return headerInfo.buildHeader(context, params, now);
	}

	/**
	 * Serializes the same header map as JSON with Gson, for callers that need the headers as one
	 * string.
	 */
	public String getRequestHeaderString(Context context, Map<String, String> params) {
		Gson gson = new Gson();
		return gson.toJson(getRequestHeaderMap(context, params));
	}

	public void requestGet(Context context, @NonNull String url, Map<String, String> headers,
	                              Map<String, String> params, ICallback<String> callback) {
		Request.Builder builder = new Request.Builder();
		if (headers != null && !headers.isEmpty()) {
			Set<String> keys = headers.keySet();
			for (String key : keys) {
				// header() replaces any value already set under that name, so each map entry
				// yields one header.
				builder.header(key, headers.get(key));
			}
		}
		// Pairs are joined in the map's iteration order, with each key and value URL-encoded. For example, {a=1,
		// b=2} gives url?a=1&b=2.
		StringBuffer paramsBuilder = new StringBuffer();
		if (params != null && !params.isEmpty()) {
			Set<String> keys = params.keySet();
			int i = 0;
			for (String key : keys) {
				if (i == 0) {
					i++;
				} else {
					paramsBuilder.append("&");
				}
				paramsBuilder.append(Uri.encode(key))
						.append("=")
						.append(Uri.encode(params.get(key)));
			}
		}
		// The "?" is added even when params is empty, so the URL then ends with it.
		String urlParams = url + "?" + paramsBuilder.toString();
		builder.url(urlParams);
		builder.get();
		Request request = builder.build();
		okHttpClient.newCall(request).enqueue(new BaseCallback(context, callback));
	}

	public void requestPost(Context context, @NonNull String url, Map<String, String> headers,
	                               String postJson, ICallback<String> callback) {
		Request.Builder builder = new Request.Builder();
		builder.url(url);
		if (headers != null && !headers.isEmpty()) {
			Set<String> keys = headers.keySet();
			for (String key : keys) {
				builder.header(key, headers.get(key));
			}
		}
		// postJson is sent unchanged; post passes in the body string that BodyInfo has already
		// built.
		RequestBody requestBody =
				RequestBody.create(MediaType.parse(MEDIA_TYPE), postJson);
		builder.post(requestBody);
		Request request = builder.build();
		okHttpClient.newCall(request).enqueue(new BaseCallback(context, callback));
	}

	public void requestUploadFile(Context context, @NonNull String url, Map<String, String> headers, String key, File file, ICallback<String> callback) {
		Request.Builder builder = new Request.Builder();
		builder.url(url);
		if (headers != null && !headers.isEmpty()) {
			Set<String> keys = headers.keySet();
			for (String kStr : keys) {
				builder.header(kStr, headers.get(kStr));
			}
		}
		// The file goes into a form part named "file", with key as its filename.
		RequestBody requestBody = new MultipartBody.Builder()
				.setType(MultipartBody.FORM)
				.addFormDataPart("file", key, RequestBody.create(MediaType.parse("application/octet-stream"), file))
				.build();
		builder.post(requestBody);
		Request request = builder.build();
		okHttpClient.newCall(request).enqueue(new BaseCallback(context, callback));
	}

	public void get(Context context, @NonNull String url, ICallback<String> callback) {
		get(context, url, null, null, callback);
	}

	/**
	 * These params go into the query string, not the headers.
	 */
	public void get(Context context, @NonNull String url, Map<String, String> params, ICallback<String> callback) {
		get(context, url, null, params, callback);
	}

	public void get(Context context, @NonNull String url, Map<String, String> headers,
	                       Map<String, String> params, ICallback<String> callback) {
		// One timestamp per request is handed to the header builder; post also passes it to the
		// body builder, so headers and body carry the same time.
		long now = System.currentTimeMillis();
		HeaderInfo headerInfo = OpenApi.getInstance(context).getHeaderInfo();

		Map<String, String> headerMap;
		if (headers == null || headers.isEmpty()) {
			headerMap = headerInfo.buildHeader(context, now);
		} else {
			headerMap = headerInfo.buildHeader(context, headers, now);
		}

		LogSDK.t("HttpHelper").beauty().i("Request get %s\n%s\n头部信息：%s\n参数：%s",
				url,
				headerInfo.getLastSignLog(),
				headerMap,
				params
		);

		// Wraps the caller's callback so that it only ever sees decrypted data or a failure.
		requestGet(context, url, headerMap, params, new ICallback<String>() {
			@Override
			public void onCallback(int code, String msg, String dataStr) {
				// Any non-zero code goes straight to the caller with null data, and nothing is
				// decrypted.
				if (code != 0) {
					if (callback != null) {
						callback.onCallback(code, msg, null);
					}
					return;
				}

				// Empty response data is passed on as "" without decryption; otherwise the key is
				// derived again from preferences for each response.
				String data = "";
				if (!TextUtils.isEmpty(dataStr)) {
					data = Encrypt.decrypt(getProtocolKey(context), dataStr);
				}

				LogSDK.t("HttpHelper").beauty().i("Response get %s\n加密数据：%s\n解密数据：%s",
						url,
						dataStr,
						data
				);

				if (callback != null) {
					callback.onCallback(code, msg, data);
				}
			}
		});
	}

	public void post(Context context, @NonNull String url, ICallback<String> callback) {
		post(context, url, null, null, callback);
	}

	public void post(Context context, @NonNull String url, String bodyData, ICallback<String> callback) {
		post(context, url, null, bodyData, callback);
	}

	public void post(Context context, @NonNull String url, Map<String, String> headers,
	                        String bodyData, ICallback<String> callback) {
		long now = System.currentTimeMillis();
		HeaderInfo headerInfo = OpenApi.getInstance(context).getHeaderInfo();

		Map<String, String> headerMap;
		if (headers == null || headers.isEmpty()) {
			headerMap = headerInfo.buildHeader(context, now);
		} else {
			headerMap = headerInfo.buildHeader(context, headers, now);
		}

		// The body is built from the raw data and the shared timestamp, and the log prints both
		// the raw and the built form.
		BodyInfo bodyInfo = new BodyInfo();

		String bodyStr;
		// With no body data the no-argument buildBody is used, so a request still carries a body.
		if (TextUtils.isEmpty(bodyData)) {
			bodyStr = bodyInfo.buildBody();
		} else {
			bodyStr = bodyInfo.buildBody(context, bodyData, now);
		}

		LogSDK.t("HttpHelper").beauty().i("Request post %s\n%s\n头部信息：%s\n未加密数据：%s\n加密后数据：%s",
				url,
				headerInfo.getLastSignLog(),
				headerMap,
				bodyData,
				bodyStr
		);

		requestPost(context, url, headerMap, bodyStr, new ICallback<String>() {
			@Override
			public void onCallback(int code, String msg, String dataStr) {
				if (code != 0) {
					if (callback != null) {
						callback.onCallback(code, msg, null);
					}
					return;
				}

				String data = "";
				if (!TextUtils.isEmpty(dataStr)) {
					data = Encrypt.decrypt(getProtocolKey(context), dataStr);
				}

				LogSDK.t("HttpHelper").beauty().i("Response post %s\n加密数据：%s\n解密数据：%s",
						url,
						dataStr,
						data
				);

				if (callback != null) {
					callback.onCallback(code, msg, data);
				}
			}
		});
	}

	public void postFile(Context context, @NonNull String url, String key, File file, ICallback<String> callback) {
		postFile(context, url, null, key, file, callback);
	}

	public void postFile(Context context, @NonNull String url, Map<String, String> headers,
	                            String key, File file, ICallback<String> callback) {
		long now = System.currentTimeMillis();
		HeaderInfo headerInfo = OpenApi.getInstance(context).getHeaderInfo();

		Map<String, String> headerMap;
		if (headers == null || headers.isEmpty()) {
			headerMap = headerInfo.buildHeader(context, now);
		} else {
			headerMap = headerInfo.buildHeader(context, headers, now);
		}
		//PostFile 不进行加密
		requestUploadFile(context, url, headerMap, key, file, new ICallback<String>() {
			@Override
			public void onCallback(int code, String msg, String dataStr) {
				if (code != 0) {
					if (callback != null) {
						callback.onCallback(code, msg, null);
					}
					return;
				}

				// The upload body is sent unencrypted, but the response is decrypted just as in
				// get and post.
				String data = "";
				if (!TextUtils.isEmpty(dataStr)) {
					data = Encrypt.decrypt(getProtocolKey(context), dataStr);
				}

				if (callback != null) {
					callback.onCallback(code, msg, data);
				}
			}
		});

	}
}
