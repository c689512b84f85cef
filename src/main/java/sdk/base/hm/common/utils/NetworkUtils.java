/*
 * Answers from the active network reported by ConnectivityManager whether the device is online and
 * what kind of link it uses; a missing service counts as no network.
 */
package sdk.base.hm.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

	private static NetworkInfo activeNetwork(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return manager == null ? null : manager.getActiveNetworkInfo();
	}

	public static boolean isNetworkConnected(Context context) {
		NetworkInfo info = activeNetwork(context);
		return info != null && info.isConnected();
	}

	/**
	 * "WIFI", "MOBILE", another connected type's name, or "NONE".
	 */
	public static String getNetworkStateStr(Context context) {
		NetworkInfo info = activeNetwork(context);
		if (info == null || !info.isConnected()) {
			return "NONE";
		}
		// Wi-Fi and mobile get fixed labels; other connected types, such as Ethernet, return the
		// platform's type name.
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return "WIFI";
		}
		if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
			return "MOBILE";
		}
		return info.getTypeName();
	}
}
