/*
 * Identity of the process behind the current Binder call: the pid comes from Binder, and the user
 * id and app id are derived from it through VActivityManager and VUserHandle.
 */
package app.core;

import android.os.Binder;

import com.lody.virtual.client.ipc.VActivityManager;
import com.lody.virtual.os.VUserHandle;

public class CallerInfo {
    public static int getCallingAppId() {
        return VUserHandle.e(getCallingUserId());
    }

    public static int getCallingUserId() {
        return VActivityManager.get().B(Binder.getCallingPid());
    }

    public static int getCallingPid() {
        return Binder.getCallingPid();
    }

    public static VUserHandle getCurrentUserHandle() {
        return VUserHandle.g();
    }
}
