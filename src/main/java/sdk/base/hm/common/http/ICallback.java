package sdk.base.hm.common.http;

/**
 * Result of a request: code 0 is success; otherwise data is null and msg says why.
 */
public interface ICallback<T> {
	void onCallback(int code, String msg, T data);
}
