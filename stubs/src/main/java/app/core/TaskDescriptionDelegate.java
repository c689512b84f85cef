/* Stand-in for VirtualApp's TaskDescriptionDelegate (a host program, not rebuilt; the code calls it under app.core): rewrites a virtual app's task label. */
package app.core;

import android.app.ActivityManager;

public interface TaskDescriptionDelegate {
    ActivityManager.TaskDescription getTaskDescription(ActivityManager.TaskDescription oriTaskDesc);
}
