/*
 * Forwards a click to onDebouncedClick only when at least 900 ms have passed since the last
 * accepted click. The timestamp is static, so all instances share one window.
 */
package app.core;

import android.view.View;

public abstract class DebouncedClickListener extends BaseClickListener {
    private static long lastClickTime = 0;
    private long debounceIntervalMs = 900;

    private boolean isRapidClick() {
        long currentClickTime = System.currentTimeMillis();
        long elapsedTime = currentClickTime - lastClickTime;
        // An elapsed time of zero or less (the same millisecond, or the clock set back) is not
        // treated as rapid, so the click is accepted and the timestamp is reset.
        if(0 < elapsedTime && elapsedTime < debounceIntervalMs) {
            return true;
        }
        lastClickTime = currentClickTime;
        return false;
    }

    @Override
    public void onClick(View v) {
        if(isRapidClick()) {
            return;
        }
        onDebouncedClick(v);
    }

    public abstract void onDebouncedClick(View v);


}
