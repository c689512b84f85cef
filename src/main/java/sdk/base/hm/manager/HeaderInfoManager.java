/*
 * Fills InitPreferences with device fields in two steps. initBaseInfo stores model, OS, screen and
 * user-agent values at init. initPrivacyInfo later reads telephony and Wi-Fi identifiers, and its
 * DEV_ID fallback uses the ANDROID_ID that initBaseInfo stored, so initBaseInfo must run first.
 * Each platform read goes through safe, so a refusal or a crash leaves "" instead of failing the
 * caller.
 */
package sdk.base.hm.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.webkit.WebSettings;

import sdk.base.hm.internal.OpenApi;
import sdk.base.hm.preferences.InitPreferences;

/**
 * Collects the device fields HeaderInfo reads into InitPreferences. The base ones at init; the
 * identifiers (device, SIM, MAC) only after privacy consent. A field the device refuses stays "".
 */
public class HeaderInfoManager {

	public void initBaseInfo(Context context) {
		InitPreferences sp = OpenApi.getInstance(context).getInitPreferences();
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// ANDROID_ID is stored first because initPrivacyInfo falls back to it for DEV_ID.
		sp.put("ANDROID_ID", safe(() -> Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)));
		sp.put("MODEL", Build.MODEL);
		sp.put("BRAND", Build.BRAND);
		sp.put("OS_VER_NAME", Build.VERSION.RELEASE);
		// Stored as an int; BasePreferences.getString still reads it back as text, such as "33".
		sp.put("OS_VER_CODE", Build.VERSION.SDK_INT);
		// Width by height in pixels, for example "1080x2340".
		sp.put("RESOLUTION", metrics.widthPixels + "x" + metrics.heightPixels);
		sp.put("DENSITY", String.valueOf(metrics.density));
		// Only the first supported ABI is kept, such as "arm64-v8a", or "" when the list is empty.
		sp.put("ABI", Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "");
		// getDefaultUserAgent can throw when no WebView is available, and safe then stores "".
		sp.put("USER_AGENT", safe(() -> WebSettings.getDefaultUserAgent(context)));
		sp.put("USER_AGENT2", safe(() -> System.getProperty("http.agent")));
	}

	/**
	 * The OAID comes from a device vendor's identifier service, which this build has none of; the
	 * header takes whatever OAID is stored.
	 */
	public void loadOaid(Context context) {
		// Only forwards to OpenApi.updateOaid; no OAID is read here.
		OpenApi.getInstance(context).updateOaid(context);
	}

	@SuppressLint({"MissingPermission", "HardwareIds"})
	public void initPrivacyInfo(Context context) {
		InitPreferences sp = OpenApi.getInstance(context).getInitPreferences();
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// Without phone-state access getDeviceId throws a SecurityException, and safe turns that
		// into "".
		String imei = tm == null ? "" : safe(tm::getDeviceId);
		sp.put("IMEI", imei);
		// When no IMEI is available, DEV_ID becomes the stored ANDROID_ID, or "" if initBaseInfo
		// has not run.
		sp.put("DEV_ID", imei.isEmpty() ? sp.getString("ANDROID_ID", "") : imei);
		sp.put("HOST", Build.HOST);
		sp.put("CARRIER", tm == null ? "" : safe(tm::getNetworkOperatorName));
		sp.put("IMSI", tm == null ? "" : safe(tm::getSubscriberId));
		sp.put("PLMN", tm == null ? "" : safe(tm::getSimOperator));
		// Slot index 1 reads the second SIM slot's device id.
		sp.put("IMEI2", tm == null ? "" : safe(() -> tm.getDeviceId(1)));
		// The second SIM's IMSI and PLMN are always stored blank.
		sp.put("IMSI2", "");
		sp.put("PLMN2", "");
		WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		// A null WifiManager throws inside the lambda, and safe catches that too.
		sp.put("MAC", safe(() -> {
			WifiInfo info = wifi.getConnectionInfo();
			return info == null ? "" : info.getMacAddress();
		}));
	}

	private interface Source {
		String get() throws Exception;
	}

	/**
	 * Catches Throwable, not only Exception, so errors from platform calls also become "".
	 */
	private static String safe(Source source) {
		try {
			String value = source.get();
			return value == null ? "" : value;
		} catch (Throwable e) {
			return "";
		}
	}
}
