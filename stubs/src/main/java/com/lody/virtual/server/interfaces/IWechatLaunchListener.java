/* Stand-in for the host program's WeChat-launch listener interface in VirtualApp's server interfaces (not rebuilt). */
package com.lody.virtual.server.interfaces;

import android.os.RemoteException;

public interface IWechatLaunchListener {
    void onWechatLaunched() throws RemoteException;

    /** The listener's local side, which the app subclasses. */
    abstract class Stub implements IWechatLaunchListener {
    }
}
