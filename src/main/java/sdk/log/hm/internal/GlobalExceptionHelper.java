/*
 * Installs this object as the process-wide default handler for uncaught exceptions and remembers
 * whichever handler was installed before. On a crash it logs the throwable through LogSDK. It then
 * either schedules a relaunch of the app and exits the process, or passes the crash on to the
 * previous handler. init must run with the Application first, because restartApp uses that
 * context.
 */
package sdk.log.hm.internal;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import sdk.log.hm.open.LogSDK;

/**
 * 全局异常捕获处理
 */
public class GlobalExceptionHelper implements Thread.UncaughtExceptionHandler {

    /**
     * Lazily created singleton; volatile so an instance assigned inside the lock is visible to
     * threads that read it without locking.
     */
    public volatile static GlobalExceptionHelper INSTANCE;
    /**
     * Handler captured in init; may be null, in which case a crash that is not restarted gets no
     * further handling here.
     */
    public Thread.UncaughtExceptionHandler mDefaultHandler;
    public Context application;

    public static GlobalExceptionHelper getInstance() {
        if (INSTANCE == null) {
            synchronized (GlobalExceptionHelper.class) {
                if (INSTANCE == null) {
                    synchronized (GlobalExceptionHelper.class) {
                        INSTANCE = new GlobalExceptionHelper();
                    }
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 初始化
     */
    public void init(Application application) {
        this.application = application;
        // Must be read before the replacement below, otherwise it would return this object and
        // delegation would call itself.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * 当UncaughtException发生时会转入该重写的方法来处理
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // handleException is false only for a null throwable, which goes straight to the previous
        // handler.
        if (handleException(ex)) {
            if (LogSDK.getConfig().isCrashExceptionAutoRestart()) {
                // 如果是重启App的情况，则不需要调用系统默认的处理了
                restartApp();
            } else if (mDefaultHandler != null) {
                // 如果自己不处理的话，则交给系统默认的异常处理器来处理
                mDefaultHandler.uncaughtException(thread, ex);
            }
        } else if (mDefaultHandler != null) {
            // 如果自己不处理的话，则交给系统默认的异常处理器来处理
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }

    /**
     * 自定义错误处理,记录错误日志
     */
    private boolean handleException(Throwable ex) {
        // Null throwable means nothing to log; the caller then delegates.
        if (ex == null) {
            return false;
        }
        // 打印调试
        LogSDK.e(ex, "全局异常捕获");
        return true;
    }

    /**
     * 重启应用程序
     */
    private void restartApp() {
        Intent intent = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        PendingIntent pendingIntent = PendingIntent.getActivity(application, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) application.getSystemService(Context.ALARM_SERVICE);
        // Without an AlarmManager no relaunch is scheduled and the process is not exited here.
        if (mgr == null) {
            return;
        }
        // RTC uses wall-clock time, so the launcher activity opens about 2000 ms after
        // System.exit(0) ends the process.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 2000, pendingIntent);
        System.exit(0);
    }
}
