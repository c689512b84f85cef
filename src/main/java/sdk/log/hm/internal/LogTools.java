/*
 * Static helpers of the log SDK. They cover call-site lookup and formatting from the stack trace,
 * priority names, one-shot thread-local options, file deletion, zipping for upload, and small app
 * checks.
 */
package sdk.log.hm.internal;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import androidx.annotation.Nullable;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import sdk.log.hm.open.LogSDK;

public final class LogTools {

    /**
     * Reads and clears the value: a chained option serves one log call.
     */
    public static <T> T threadLocalValue(ThreadLocal<T> local) {
        T value = local.get();
        // Removing the value keeps an option set for one call from applying to the next log call
        // on the same thread.
        local.remove();
        return value;
    }

    public static String getStackTraceString(Throwable throwable) {
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        throwable.printStackTrace(printWriter);
        printWriter.flush();
        return writer.toString();
    }

    private static boolean isLogClass(String className) {
        // Names are compared exactly, so a nested or lambda class of these counts as the caller,
        // not as a logger frame.
        return className.equals(LogImpl.class.getName()) || className.equals(LogSDK.class.getName())
                || className.equals(LogTools.class.getName());
    }

    /**
     * The frame that called into the logger: the first frame after the logger's own frames.
     */
    @Nullable
    public static StackTraceElement getTargetStackTraceElement() {
        boolean inLogger = false;
        // Frames before the first logger frame, such as Thread.getStackTrace itself, are skipped
        // because inLogger is still false. If no logger frame appears, the result is null.
        for (StackTraceElement element : Thread.currentThread().getStackTrace()) {
            if (isLogClass(element.getClassName())) {
                inLogger = true;
            } else if (inLogger) {
                return element;
            }
        }
        return null;
    }

    private static String simpleClassName(String className) {
        // "a.b.Outer$Inner" becomes "Outer"; a name starting with '$' is kept whole because inner
        // must be above 0.
        String name = className.substring(className.lastIndexOf('.') + 1);
        int inner = name.indexOf('$');
        return inner > 0 ? name.substring(0, inner) : name;
    }

    /**
     * "Class.method(File.java:12)", the form Logcat links to the source line.
     */
    public static String getCallClassAndMethod(@Nullable StackTraceElement element) {
        if (element == null) {
            return "";
        }
        // A null file name prints as "null", and a native frame shows a negative line number.
        return String.format("%s.%s(%s:%s)", simpleClassName(element.getClassName()), element.getMethodName(),
                element.getFileName(), element.getLineNumber());
    }

    public static String getCallClassTag(@Nullable StackTraceElement element) {
        // With no caller frame the tag is "LogSDK".
        return element == null ? "LogSDK" : simpleClassName(element.getClassName());
    }

    public static boolean isEmpty(@Nullable CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static String getPriorityName(int priority) {
        switch (priority) {
            case Log.VERBOSE:
                return "VERBOSE";
            case Log.DEBUG:
                return "DEBUG";
            case Log.INFO:
                return "INFO";
            case Log.WARN:
                return "WARN";
            case Log.ERROR:
                return "ERROR";
            case Log.ASSERT:
                return "ASSERT";
            default:
                // An unknown priority is shown as its number, for example "9".
                return String.valueOf(priority);
        }
    }

    /**
     * Deletes a file, or a folder with everything in it.
     */
    public static void deleteFile(@Nullable File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // Children are deleted first because File.delete cannot remove a non-empty directory; for
        // a plain file listFiles is null.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        // The result of delete is ignored, so a file that cannot be removed stays without any
        // signal.
        file.delete();
    }

    public static void close(@Nullable Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            // Close failures are only printed, never thrown, so this is usable in finally blocks.
            e.printStackTrace();
        }
    }

    /**
     * Adds file (or folder, recursively) under parentPath to the zip; the comment names the archive.
     */
    public static boolean zipFile(File file, String parentPath, ZipOutputStream zos, String comment) {
        // Set again on every recursive call with the same text, so the archive keeps that one
        // comment.
        zos.setComment(comment);
        String entryName = parentPath + file.getName();
        InputStream in = null;
        try {
            if (file.isDirectory()) {
                // The trailing slash marks a folder entry. A folder "logs" with "a.txt" and
                // parentPath "" gives "logs/" and "logs/a.txt".
                zos.putNextEntry(new ZipEntry(entryName + "/"));
                zos.closeEntry();
                File[] children = file.listFiles();
                if (children != null) {
                    for (File child : children) {
                        if (!zipFile(child, entryName + "/", zos, comment)) {
                            // The first failing child stops the walk; entries already written stay
                            // in the stream.
                            return false;
                        }
                    }
                }
                return true;
            }
            zos.putNextEntry(new ZipEntry(entryName));
            in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int read;
            // Copies in 8 KB blocks until read returns -1 at end of file.
            while ((read = in.read(buffer)) != -1) {
                zos.write(buffer, 0, read);
            }
            zos.closeEntry();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Only the input file is closed here; the caller owns and closes the ZipOutputStream.
            close(in);
        }
    }

    public static String getAppName(Application application) {
        return application.getApplicationInfo().loadLabel(application.getPackageManager()).toString();
    }

    public static void throwMsg(String msg) {
        throw new IllegalStateException(msg);
    }

    public static boolean appIsDebug(Application application) {
        // FLAG_DEBUGGABLE is set when the installed build is marked debuggable.
        return (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static <T> T checkNotNull(T object) {
        if (object == null) {
            // The exception carries no message.
            throw new NullPointerException();
        }
        return object;
    }
}
