package app.core;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.fentalix.sdk.middle.open.HSCPushNewsAtTimeBean;
import com.fentalix.sdk.middle.open.HopeSDKClubListener;
import com.fentalix.sdk.middle.repository.AppExecutors;
import com.fentalix.sdk.middle.repository.bean.PushNewsBean;
import com.fentalix.sdk.middle.repository.db.ClubDatabase;
import com.fentalix.sdk.middle.ui.PushNewsDetailActivity;

import java.util.Calendar;
import java.util.List;

/**
 * The club's core behind HopeSDKClub: its executors and the push-news notifications. A push news
 * is stored in ClubDatabase when its notification is posted, so each news is posted once.
 */
public class SdkCore {

    private static final String PUSH_NEWS_CHANNEL_ID = "hope_sdk_push_news";

    private static volatile SdkCore instance;

    private final AppExecutors executors = new AppExecutors(3);

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private HopeSDKClubListener.OnCloseNewsDetailPageListener onCloseNewsDetailPageListener;

    public static SdkCore getInstance() {
        if (instance == null) {
            synchronized (SdkCore.class) {
                if (instance == null) {
                    instance = new SdkCore();
                }
            }
        }
        return instance;
    }

    private SdkCore() {
    }

    /**
     * Sets up the push-news notification channel. The fortress code (BaseApplication passes its
     * SDK connection URL) is not read here.
     */
    public void init(Context context, String fortressCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Context appContext = context.getApplicationContext();
            CharSequence name = appContext.getApplicationInfo().loadLabel(appContext.getPackageManager());
            NotificationChannel channel = new NotificationChannel(PUSH_NEWS_CHANNEL_ID, name,
                    NotificationManager.IMPORTANCE_DEFAULT);
            appContext.getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
    }

    public AppExecutors getExecutors() {
        return executors;
    }

    /**
     * Schedules each news for the next time its hour and minute come round. Nothing is pushed
     * without privacy consent. noticeTime is how many seconds a posted notice stays; 0 or less
     * keeps it until the user clears it.
     */
    public void initPushNewsNotification(Context context, boolean isAgreement, int noticeTime,
                                         List<HSCPushNewsAtTimeBean> pushNewsAtTimeBeans,
                                         HopeSDKClubListener.OnCloseNewsDetailPageListener onCloseNewsDetailListener) {
        if (!isAgreement || pushNewsAtTimeBeans == null) {
            return;
        }
        Context appContext = context.getApplicationContext();
        onCloseNewsDetailPageListener = onCloseNewsDetailListener;
        for (HSCPushNewsAtTimeBean atTimeBean : pushNewsAtTimeBeans) {
            PushNewsBean pushNews = PushNewsBean.fromHscBean(atTimeBean.getPushNews());
            if (pushNews == null) {
                continue;
            }
            long delay = nextTimeOfDay(atTimeBean.getHour(), atTimeBean.getMinute()) - System.currentTimeMillis();
            mainHandler.postDelayed(() -> postPushNews(appContext, pushNews, noticeTime), delay);
        }
    }

    private static long nextTimeOfDay(int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        long now = calendar.getTimeInMillis();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (calendar.getTimeInMillis() <= now) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return calendar.getTimeInMillis();
    }

    /**
     * Runs on the main thread (ClubDatabase allows main-thread queries). A news already stored has
     * been posted before and is skipped.
     */
    private void postPushNews(Context context, PushNewsBean pushNews, int noticeTime) {
        PushNewsAccess pushNewsDao = ClubDatabase.getInstance(context).getPushNewsDao();
        if (pushNewsDao.getPushNews(pushNews.getNewsId()) != null) {
            return;
        }
        pushNews.setCreateTime(System.currentTimeMillis());
        pushNewsDao.insert(pushNews);

        int notificationId = pushNews.getNewsId().hashCode();
        Intent intent = new Intent(context, PushNewsDetailActivity.class)
                .putExtra(PushNewsDetailActivity.EXTRA_PUSH_NEWS, pushNews)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent contentIntent = PendingIntent.getActivity(context, notificationId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        int icon = context.getApplicationInfo().icon;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, PUSH_NEWS_CHANNEL_ID)
                .setSmallIcon(icon != 0 ? icon : android.R.drawable.ic_dialog_info)
                .setContentTitle(pushNews.getTitle())
                .setContentText(pushNews.getDescription())
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        if (noticeTime > 0) {
            builder.setTimeoutAfter(noticeTime * 1000L);
        }
        NotificationManagerCompat.from(context).notify(notificationId, builder.build());
    }

    /**
     * Called by PushNewsDetailActivity when the user leaves the news page.
     */
    public void onNewsDetailPageClosed() {
        if (onCloseNewsDetailPageListener != null) {
            onCloseNewsDetailPageListener.onCloseNewsDetailPage();
        }
    }
}
