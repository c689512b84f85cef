/*
 * Receives the result of ILog.uploadLog: either success, or an error code with a message.
 */
package sdk.log.hm.open;

public interface LogUploadCallback {
    void onSuccess();

    void onError(int code, String msg);
}
