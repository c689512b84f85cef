package com.dx.wmx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The start of the program. Robolectric is the phone: it creates the Application the manifest
 * names, starts the LAUNCHER activity, starts each activity the app asks for and lets time pass.
 * The stand-in API server runs on this machine and the app's server setting points at it. On the
 * first start the user answers the privacy panel with "agree". Each screen reached is printed with
 * its view tree.
 *
 *   mvn -q test-compile exec:exec      (main below)
 *   mvn -q test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class LaunchApp extends TestServer {
    /** Simulated time the program gets to reach its main screen. */
    private static final int MAX_SECONDS = 40;

    public static void main(String[] args) {
        Result result = new JUnitCore().run(LaunchApp.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application " + app.getClass().getName() + ", API server " + BaseApp.getServerUrl());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().queryIntentActivities(launcher, 0).get(0);
        launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        Activity current = start(launcher);
        String shown = print(current, "");
        for (int second = 0; second < MAX_SECONDS && !current.getClass().getSimpleName().equals("MainActivity"); second++) {
            View agree = current.findViewById(R.id.uo);
            if (agree != null && agree.isShown()) {
                System.out.println("\nThe user taps \"" + ((TextView) agree).getText() + "\"");
                agree.performClick();
            }
            // The app's background work (its server calls) runs in real time: each simulated
            // tenth of a second also lets a little real time pass.
            for (int tenth = 0; tenth < 10; tenth++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(25);
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                current = start(next);
            }
            shown = print(current, shown);
        }
        if (!current.getClass().getSimpleName().equals("MainActivity")) {
            throw new AssertionError("the main screen was not reached in " + MAX_SECONDS + " s");
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Prints the screen when its views differ from the ones printed last (a changed text alone,
     * such as a countdown, is no new screen); returns what is shown now.
     */
    private static String print(Activity activity, String last) {
        View root = activity.getWindow().getDecorView();
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        StringBuilder tree = new StringBuilder();
        StringBuilder views = new StringBuilder(activity.getClass().getName());
        dump(root, "", tree, views);
        if (!views.toString().equals(last)) {
            System.out.println("\nScreen: " + activity.getClass().getName() + "\n" + tree);
        }
        return views.toString();
    }

    private static void dump(View v, String indent, StringBuilder out, StringBuilder views) {
        if (v.getVisibility() == View.GONE) {
            return;
        }
        String id = v.getId() != View.NO_ID && (v.getId() >>> 24) == 0x7f
                ? " @id/" + v.getResources().getResourceEntryName(v.getId()) : "";
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        String hidden = v.getVisibility() == View.INVISIBLE ? " (invisible)" : "";
        out.append(indent).append(v.getClass().getSimpleName()).append(id).append(text).append(hidden)
                .append(" [").append(v.getWidth()).append('x').append(v.getHeight()).append("]\n");
        views.append('|').append(indent).append(v.getClass().getSimpleName()).append(id).append(hidden);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), indent + "  ", out, views);
            }
        }
    }
}
