/*
 * Static entry points that pass the application's init and privacy-consent calls to the
 * per-context OpenApi instance.
 */
package sdk.base.hm.open;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import sdk.base.hm.internal.OpenApi;

/**
 * The app-facing entry of the base SDK, over OpenApi.
 */
public class BaseSDK {

	public static void initInHopeSDK(@NonNull Application application, @NonNull BaseSDKParams params) {
		OpenApi.getInstance(application).initInHopeSDK(application, params);
	}

	public static void setAgreePrivacyPolicy(Context context, boolean isAgree) {
		OpenApi.getInstance(context).setAgreePrivacyPolicy(context, isAgree);
	}
}
