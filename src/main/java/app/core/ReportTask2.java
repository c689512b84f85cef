/*
 * Runnable that sends a JSON body with an API key header to a URL through AppLog's net client. It
 * reports the outcome through notifiers posted to a static Handler on the main looper, so run()
 * can execute on any thread while the callbacks run on the main thread.
 */
package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.applog.AppLog;

import java.util.HashMap;
import java.util.Map;

public class ReportTask2 implements Runnable {
	public String url;
	public String apiKey;
	public String body;
	public final ReportCallback callback;
	public Context context;
	public static final Handler mainHandler = new Handler(Looper.getMainLooper());

	public ReportTask2(String url, String apiKey, String body, ReportCallback callback, Context context) {
		this.url = url;
		this.apiKey = apiKey;
		this.body = body;
		this.callback = callback;
		this.context = context;
	}

	@Override
	public void run() {
		try {
			// When this check on the context fails, nothing is sent and a failure notifier with
			// code 0 is posted. Any throwable from the send posts code 1 instead, so the two codes
			// tell the cases apart.
			if (!com.bytedance.applog.c.d(context)) {
				mainHandler.post(new ReportFailureNotifier(this, 0));
				return;
			}

			Map<String, String> headers = new HashMap<>();
			headers.put("Content-Type", "application/json");
			headers.put("X-APIKEY", apiKey);

			// The body is encoded with the platform default charset. Success is posted as soon as
			// this call returns without throwing.
			AppLog.getNetClient().a(url, body.getBytes(), headers);

			mainHandler.post(new ReportSuccessNotifier(this));
		} catch (Throwable e) {
			e.printStackTrace();
			mainHandler.post(new ReportFailureNotifier(this, 1));
		}
	}
}
