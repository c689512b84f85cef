/*
 * Polls for a device id. Each run reads d_2.a().f() and treats an empty string or "0" as not
 * ready, logging and returning early. Any other value is passed to d_2.d().b and logged, and
 * this.b is not called on that path.
 */
package com.bytedance.tea.crash.f;

import android.os.Handler;
import android.text.TextUtils;

import com.bytedance.tea.crash.d_2;

import app.core.LogUtil;

    public class DeviceIdTask extends a {


        DeviceIdTask(Handler handler, long delay, long interval) {
            super(handler, delay, interval);
        }

        @Override
        public void run() {
            String deviceId = d_2.a().f();
            if (TextUtils.isEmpty(deviceId) || "0".equals(deviceId)) {
                // No valid device id yet: schedule the next check.
                this.b(this.d());
                LogUtil.log("[DeviceIdTask] did is null, continue check.");
                return;
            }

            d_2.d().b(deviceId);
            LogUtil.log("[DeviceIdTask] did is " + deviceId);
        }
    }
