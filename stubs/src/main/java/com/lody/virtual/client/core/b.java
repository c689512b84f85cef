/* Stand-in for VirtualApp's app callback (a host program, not rebuilt): what the host calls around a virtual app's process and activities. */
package com.lody.virtual.client.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/**
 * The stand-in host calls l before a virtual app starts, c before and a after its Application
 * is set up; around each virtual activity b/d (before/after create), e/f (resume), g/h (pause),
 * i/j (stop) and k/m (destroy).
 */
public interface b {
    void l(String applicationName, String virtualPackage, Context baseContext);

    void c(String applicationName, String virtualPackage, Application app);

    void a(String applicationName, String virtualPackage, Application application);

    void b(Activity activity);

    void d(Activity activity);

    void e(Activity activity);

    void f(Activity activity);

    void g(Activity activity);

    void h(Activity activity);

    void i(Activity activity);

    void j(Activity activity);

    void k(Activity activity);

    void m(Activity activity);
}
