package sdk.base.hm.common.encrypt;

import java.util.Map;
import java.util.TreeMap;

/**
 * The request signature: MD5 (hex) of "k1=v1&k2=v2&...&key=appKey" over the fields sorted by
 * name, leaving out "sign" itself and fields whose value is null (JSON drops those).
 */
public class Sign {

	public static String buildSign(Map<String, String> params, String appKey) {
		StringBuilder builder = new StringBuilder();
		for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
			if (entry.getValue() == null || "sign".equals(entry.getKey())) {
				continue;
			}
			builder.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
		}
		builder.append("key=").append(appKey);
		return md5(builder.toString());
	}

	static String md5(String text) {
		StringBuilder hex = new StringBuilder();
		for (byte b : Encrypt.digest("MD5", text)) {
			hex.append(String.format("%02x", b & 0xff));
		}
		return hex.toString();
	}
}
