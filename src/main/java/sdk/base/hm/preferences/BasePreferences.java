/*
 * Stores typed values in a private SharedPreferences file and reads them back with loose typing.
 * Each put is committed with apply. Each read takes the raw stored object from getAll and converts
 * it, or falls back to the default when it is missing or of the wrong kind.
 */
package sdk.base.hm.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

/**
 * One SharedPreferences file per subclass, named by getName(). Reads convert what is stored, so a
 * value put as an int reads back through getString as its text.
 */
public abstract class BasePreferences {
	private final SharedPreferences preferences;

	public BasePreferences(Context context) {
		// getName is called from this super constructor before subclass fields are set, so it must
		// return a constant.
		preferences = context.getSharedPreferences(getName(), Context.MODE_PRIVATE);
	}

	@NonNull
	public abstract String getName();

	public void put(String key, String value) {
		// apply updates memory at once and writes to disk in the background, so a read right after
		// sees the value.
		preferences.edit().putString(key, value).apply();
	}

	public void put(String key, boolean value) {
		preferences.edit().putBoolean(key, value).apply();
	}

	public void put(String key, int value) {
		preferences.edit().putInt(key, value).apply();
	}

	public void put(String key, long value) {
		preferences.edit().putLong(key, value).apply();
	}

	private Object get(String key) {
		// getAll returns every entry; reading through it lets one key be read under any type
		// without a ClassCastException.
		return preferences.getAll().get(key);
	}

	public String getString(String key) {
		return getString(key, "");
	}

	public String getString(String key, String defValue) {
		Object value = get(key);
		// Any stored type becomes text: a boolean true reads as "true", an int 5 as "5".
		return value == null ? defValue : String.valueOf(value);
	}

	public boolean getBoolean(String key, boolean defValue) {
		Object value = get(key);
		// Only a stored Boolean counts; a string "true" returns defValue.
		return value instanceof Boolean ? (Boolean) value : defValue;
	}

	public int getInt(String key, int defValue) {
		Object value = get(key);
		// Any stored number narrows to int, so a long over the int range wraps.
		return value instanceof Number ? ((Number) value).intValue() : defValue;
	}

	public long getLong(String key) {
		return getLong(key, 0L);
	}

	public long getLong(String key, long defValue) {
		Object value = get(key);
		return value instanceof Number ? ((Number) value).longValue() : defValue;
	}
}
