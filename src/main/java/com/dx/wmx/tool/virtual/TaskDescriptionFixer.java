/*
 * Rewrites a task description so its label ends with the virtual user number in parentheses,
 * keeping the icon and primary color.
 */
package com.dx.wmx.tool.virtual;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.os.Build;

import app.core.TaskDescriptionDelegate;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class TaskDescriptionFixer implements TaskDescriptionDelegate {

    @Override
    public ActivityManager.TaskDescription getTaskDescription(ActivityManager.TaskDescription oriTaskDesc) {
        if (oriTaskDesc == null) {
            return null;
        }
        // 后缀
        String suffix = " (" + (com.lody.virtual.os.VUserManager.get().getUserHandle() + 1) + ")";
        String label = "";
        if (oriTaskDesc.getLabel() != null) {
            label = oriTaskDesc.getLabel();
        }
        // 如果没有后缀
        if (!label.endsWith(suffix)) {
            // 重新设置label为 app名 (用户序号) 的形式
            return new ActivityManager.TaskDescription(label + suffix,
                    oriTaskDesc.getIcon(),
                    oriTaskDesc.getPrimaryColor());
        }
        // A description that already has the suffix comes back unchanged, so repeated calls never
        // stack suffixes.
        return oriTaskDesc;
    }
}
