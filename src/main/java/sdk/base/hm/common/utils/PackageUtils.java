/*
 * Reads this app's own version from PackageManager, using -1 or "" when the package info cannot be
 * read.
 */
package sdk.base.hm.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

public class PackageUtils {

	private static PackageInfo packageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (Exception e) {
			return null;
		}
	}

	public static int getVersionCode(Context context) {
		PackageInfo info = packageInfo(context);
		return info == null ? -1 : info.versionCode;
	}

	public static String getVersionName(Context context) {
		PackageInfo info = packageInfo(context);
		// A package without a versionName also yields "", so callers never get null.
		return info == null || info.versionName == null ? "" : info.versionName;
	}
}
