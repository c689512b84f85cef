/*
 * Closes the activity it was built with when it receives a broadcast whose action matches one
 * fixed string. It does nothing if the activity is null or already finishing; the stored bundle is
 * never read.
 */
package com.dx.wmx.broadcast;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import mirror.android.os.Bundle;

public class MyBroadcast extends BroadcastReceiver {

    private Activity activity;
    private Bundle bundle;

    public MyBroadcast(Activity activity) {
        this.activity = activity;
    }

    public MyBroadcast(Activity activity, Bundle bundle) {
        this.activity = activity;
        this.bundle = bundle;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // An exact string match is needed; any other action received by this receiver is ignored.
        if (intent.getAction().equals("va:com.tencent.mm.ui.LauncherUI")) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
