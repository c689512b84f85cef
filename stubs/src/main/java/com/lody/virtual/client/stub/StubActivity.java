/* Stand-in for VirtualApp's stub activity (a host program, not rebuilt): the host's window in which a virtual app's activity comes up. */
package com.lody.virtual.client.stub;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.lody.virtual.client.core.AppCallback;
import com.lody.virtual.client.core.VirtualCore;
import com.lody.virtual.remote.InstalledAppInfo;

import app.core.TaskDescriptionDelegate;

/**
 * Stands as the virtual app's activity: its component name is the virtual one, so the host's
 * activity callbacks see the app's class. It runs the app callback around each step, sets the
 * task label through the host's TaskDescriptionDelegate, and on resume broadcasts
 * "va:" + the activity's class to the host, as the host does when a virtual activity comes up.
 * The app's own code does not run here: the window shows the app's label and activity.
 */
public class StubActivity extends Activity {
    private static final String EXTRA_INTENT = "_VA_|_intent_";
    private static final String EXTRA_USER_ID = "_VA_|_user_id_";

    private ComponentName virtualComponent;

    public static Intent intentFor(Context host, Intent virtualIntent, int userId) {
        return new Intent(host, StubActivity.class)
                .putExtra(EXTRA_INTENT, virtualIntent)
                .putExtra(EXTRA_USER_ID, userId)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Override
    public ComponentName getComponentName() {
        return virtualComponent != null ? virtualComponent : super.getComponentName();
    }

    private AppCallback callback() {
        return VirtualCore.get().getAppCallback();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent virtualIntent = getIntent().getParcelableExtra(EXTRA_INTENT);
        virtualComponent = virtualIntent == null ? null : virtualIntent.getComponent();
        if (callback() != null) callback().beforeActivityOnCreate(this);
        super.onCreate(savedInstanceState);
        if (virtualComponent == null) {
            finish();
            return;
        }
        InstalledAppInfo info = VirtualCore.get().getInstalledAppInfo(virtualComponent.getPackageName(), 0);
        String label = info == null || info.label == null ? virtualComponent.getPackageName() : info.label;
        ActivityManager.TaskDescription description = new ActivityManager.TaskDescription(label);
        TaskDescriptionDelegate delegate = VirtualCore.get().getTaskDescriptionDelegate();
        if (delegate != null) {
            description = delegate.getTaskDescription(description);
        }
        setTaskDescription(description);
        TextView view = new TextView(this);
        view.setText(description.getLabel() + "\n" + virtualComponent.getClassName());
        setContentView(view);
        if (callback() != null) callback().afterActivityOnCreate(this);
    }

    @Override
    protected void onResume() {
        if (callback() != null) callback().beforeActivityOnResume(this);
        super.onResume();
        if (callback() != null) callback().afterActivityOnResume(this);
        if (virtualComponent != null) {
            sendBroadcast(new Intent("va:" + virtualComponent.getClassName()).setPackage(getPackageName()));
        }
    }

    @Override
    protected void onPause() {
        if (callback() != null) callback().beforeActivityOnPause(this);
        super.onPause();
        if (callback() != null) callback().afterActivityOnPause(this);
    }

    @Override
    protected void onStop() {
        if (callback() != null) callback().beforeActivityOnStop(this);
        super.onStop();
        if (callback() != null) callback().afterActivityOnStop(this);
    }

    @Override
    protected void onDestroy() {
        if (callback() != null) callback().beforeActivityOnDestroy(this);
        super.onDestroy();
        if (callback() != null) callback().afterActivityOnDestroy(this);
    }
}
