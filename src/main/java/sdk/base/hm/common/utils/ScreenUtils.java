/*
 * Pixel sizes of the whole display and dp conversion.
 */
package sdk.base.hm.common.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenUtils {

	private static DisplayMetrics metrics(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		// getRealMetrics covers the full display, including the area of the system bars.
		activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
		return metrics;
	}

	public static int getScreenWidth(Activity activity) {
		return metrics(activity).widthPixels;
	}

	public static int getScreenHeight(Activity activity) {
		return metrics(activity).heightPixels;
	}

	public static int dip2px(Context context, int dip) {
		// Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5, cast to
		// 28.
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
