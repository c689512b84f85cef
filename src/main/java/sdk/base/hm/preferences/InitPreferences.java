package sdk.base.hm.preferences;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * The base SDK's stored settings: app credentials, channel, unique id, consent and the device
 * fields HeaderInfo reads.
 */
public class InitPreferences extends BasePreferences {

	public InitPreferences(Context context) {
		super(context);
	}

	@NonNull
	@Override
	public String getName() {
		return "Hope_SDK_INIT";
	}

	public void saveBaseData(long appId, String appKey, String packageName, int verCode, String verName) {
		put("APP_ID", appId);
		put("APP_KEY", appKey);
		put("APP_PKG_NAME", packageName);
		put("APP_VER_CODE", verCode);
		put("APP_VER_NAME", verName);
	}

	public void saveUniqueId(String uniqueId) {
		put("USER_UNIQUE_ID", uniqueId);
	}

	public void saveChannel(String channel) {
		put("CHANNEL", channel);
	}

	public void saveChannel2(String channel) {
		put("CHANNEL2", channel);
	}
}
