/* Stand-in for VirtualApp's app callback (a host program, not rebuilt): what the host calls around a virtual app's process and activities. */
package com.lody.virtual.client.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/**
 * The stand-in host calls beforeStartApplication before a virtual app starts,
 * beforeApplicationCreate before and afterApplicationCreate after its Application is set up; and
 * the before/after pair of each step around each virtual activity (create, resume, pause, stop,
 * destroy).
 */
public interface AppCallback {
    void beforeStartApplication(String applicationName, String virtualPackage, Context baseContext);

    void beforeApplicationCreate(String applicationName, String virtualPackage, Application app);

    void afterApplicationCreate(String applicationName, String virtualPackage, Application application);

    void beforeActivityOnCreate(Activity activity);

    void afterActivityOnCreate(Activity activity);

    void beforeActivityOnResume(Activity activity);

    void afterActivityOnResume(Activity activity);

    void beforeActivityOnPause(Activity activity);

    void afterActivityOnPause(Activity activity);

    void beforeActivityOnStop(Activity activity);

    void afterActivityOnStop(Activity activity);

    void beforeActivityOnDestroy(Activity activity);

    void afterActivityOnDestroy(Activity activity);
}
