/*
 * Single-method callback that receives an integer notification type.
 */
package app.core;

public interface NotifyCallback {
    void oNotify(int type);
}
