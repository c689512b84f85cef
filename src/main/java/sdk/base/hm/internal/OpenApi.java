/*
 * Holds the SDK's process-wide setup: one lazily created instance owns the init preferences store,
 * a header-info manager and the HeaderInfo used to build request headers. initInHopeSDK validates
 * the app parameters, persists app id, key, package, version and channel data, stores a fresh
 * unique id and then fills header info. Privacy-dependent fields are filled only when the stored
 * privacy flag is true. setChannel, changeUserProperty and setAgreePrivacyPolicy write to
 * preferences first and then refresh HeaderInfo, so later requests see the change.
 */
package sdk.base.hm.internal;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import java.util.UUID;

import sdk.base.hm.common.model.HeaderInfo;
import sdk.base.hm.common.utils.PackageUtils;
import sdk.base.hm.manager.HeaderInfoManager;
import sdk.base.hm.open.BaseSDKParams;
import sdk.base.hm.preferences.InitPreferences;

public class OpenApi {
	private InitPreferences initPreferences;
	private HeaderInfoManager headerInfoManager;
	private HeaderInfo headerInfo;

	/**
	 * Volatile so that the double-checked locking in getInstance publishes a fully constructed
	 * instance to other threads.
	 */
	private static volatile OpenApi mInstance;

	private OpenApi(Context context) {
		initPreferences = new InitPreferences(context);
		headerInfoManager = new HeaderInfoManager();
		headerInfo = new HeaderInfo();
	}

	/**
	 * Rejects null params, an app id of -1 and a null or empty app key, logging the reason. A
	 * false result makes initInHopeSDK return before anything is stored.
	 */
	private boolean checkParams(BaseSDKParams params) {
		if (params == null) {
			Log.e("ERROR", "params is empty");
			return false;
		}
		if (params.getAppID() == -1) {
			Log.e("ERROR", "appid is empty");
			return false;
		}
		if (TextUtils.isEmpty(params.getAppKey())) {
			Log.e("ERROR", "appkey is empty");
			return false;
		}
		return true;
	}

	/**
	 * Only the context from the first call builds the instance; contexts passed later are not
	 * applied to it.
	 */
	public static OpenApi getInstance(Context context) {
		if (mInstance == null) {
			synchronized (OpenApi.class) {
				if (mInstance == null) {
					mInstance = new OpenApi(context);
				}
			}
		}
		return mInstance;
	}

	private void initBaseParams(Context context, BaseSDKParams params) {
		getInitPreferences().saveBaseData(
				params.getAppID(),
				params.getAppKey(),
				context.getPackageName(),
				PackageUtils.getVersionCode(context),
				PackageUtils.getVersionName(context)
		);
		setChannel(context, params.getChannel());
	}

	private void initHeaderInfo(Context context){
		headerInfoManager.initBaseInfo(context);
		headerInfo.initBaseInfo(context);
		// Privacy-gated fields are filled here only when agreement was already stored, for example
		// by an earlier setAgreePrivacyPolicy(true).
		boolean isAgree = getInitPreferences().getBoolean("IS_AGREE_PRIVACY_POLICY",false);
		if (isAgree) {
			headerInfo.initPrivacyInfo(context);
		}
	}

	public void changeUserProperty(Context context,int userType){
		getInitPreferences().put("USER_TYPE",userType);
		headerInfo.updateUserProperty(context);
	}

	public HeaderInfo getHeaderInfo() {
		return headerInfo;
	}

	public InitPreferences getInitPreferences() {
		return initPreferences;
	}

	public String getOaid(Context context){
		return getInitPreferences().getString("OAID","");
	}

	public void initInHopeSDK(@NonNull Application application,@NonNull BaseSDKParams params){
		Context context = application.getBaseContext();
		if (!checkParams(params)){
			return;
		}
		initBaseParams(context,params);
		// A new id is made on every init call: a 36-character random UUID string followed by the
		// current millisecond clock.
		String unique = UUID.randomUUID().toString() + System.currentTimeMillis();
		getInitPreferences().saveUniqueId(unique);
		initHeaderInfo(context);
		headerInfo.updateUniqueId(context);
	}

	public void initInMainActivity(Context context){
		headerInfoManager.loadOaid(context);
	}

	public void setAgreePrivacyPolicy(Context context,boolean isAgree){
		getInitPreferences().put("IS_AGREE_PRIVACY_POLICY",isAgree);
		if (isAgree){
			headerInfoManager.initPrivacyInfo(context);
			headerInfo.initPrivacyInfo(context);
		}
	}

	public void setChannel(Context context,String channel){
		// A null or empty channel is stored as "default", and the value is saved under both
		// channel entries.
		channel = TextUtils.isEmpty(channel) ? "default" : channel;
		getInitPreferences().saveChannel(channel);
		getInitPreferences().saveChannel2(channel);
		headerInfo.updateChannel(context);
	}

	public void updateOaid(Context context){
		headerInfo.updateOaid(context);
	}
}
