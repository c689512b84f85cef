/*
 * BroadcastReceiver subclass that can be registered as a target while leaving every delivered
 * intent unhandled.
 */
package com.dx.wmx.tool.virtual;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// 广播接收器，收到广播时不做处理
public class VirtualWxBroadcast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
