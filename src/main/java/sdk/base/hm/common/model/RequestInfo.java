package sdk.base.hm.common.model;

import android.content.Context;

import sdk.base.hm.common.encrypt.Encrypt;
import sdk.base.hm.internal.OpenApi;
import sdk.base.hm.preferences.BasePreferences;

/**
 * Common base of the header and body builders: both seal their data under the protocol key.
 */
public class RequestInfo {

	/**
	 * The same key as BaseHttpHelper.getProtocolKey: from the stored APP_ID (narrowed to int) and
	 * APP_KEY that initInHopeSDK saved.
	 */
	public String getProtocolKey(Context context) {
		BasePreferences basePreferences = OpenApi.getInstance(context).getInitPreferences();
		return Encrypt.generateKey(
				(int) basePreferences.getLong("APP_ID"), basePreferences.getString("APP_KEY"));
	}
}
