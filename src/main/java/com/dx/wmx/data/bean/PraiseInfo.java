/*
 * Tracks prompt data for one user: a count of days on which the app was set up, how many times the
 * prompt was shown, and when each last happened.
 */
package com.dx.wmx.data.bean;

import com.blankj.utilcode.util.TimeUtils;

public class PraiseInfo {
    public int userId;//用户id
    public int setUpTime;
    public int showTime;//弹出次数
    public long lastShowTime;//最后一次弹窗时间
    public long lastSetupTime;

    /**
     * A new record counts today as the first setup day.
     */
    public PraiseInfo(int userId) {
        this.userId = userId;
        setUpTime = 1;
        lastSetupTime = System.currentTimeMillis();
    }

    /**
     * Adds at most one per calendar day, comparing yyyy-MM-dd strings in the device's time zone.
     * For example, with setUpTime at 2, a second call on the same day leaves it at 2, and the
     * first call on the next day raises it to 3 and moves lastSetupTime forward.
     */
    public void addSetUpTime() {
        String dateStr = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd");

        // A zero timestamp counts as today, so the first call on a record loaded without that
        // field does not add a day.
        if (lastSetupTime == 0) {
            lastSetupTime = System.currentTimeMillis();
        }
        // counts at most once per calendar day
        if (dateStr.equals(TimeUtils.millis2String(lastSetupTime, "yyyy-MM-dd"))) {
            return;
        }
        lastSetupTime = System.currentTimeMillis();
        setUpTime++;
    }

    /**
     * Showing the prompt resets the setup-day count to zero. lastShowTime is not updated here;
     * updateLastShowTime does that.
     */
    public void addShowTime() {
        showTime++;
        setUpTime = 0;
    }

    @Override
    public String toString() {
        return "PraiseInfo{" +
                "userId=" + userId +
                ", setUpTime=" + setUpTime +
                ", showTime=" + showTime +
                ", lastShowTime=" + lastShowTime +
                ", lastSetupTime=" + lastSetupTime +
                '}';
    }

    public void updateLastShowTime() {
        lastShowTime = System.currentTimeMillis();
    }
}
