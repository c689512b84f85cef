package com.fentalix.sdk.middle.open;

/**
 * A push news and the time of day (24-hour clock) at which its notification is posted.
 */
public class HSCPushNewsAtTimeBean {

    private final int hour;
    private final int minute;
    private final HSCPushNewsBean pushNews;

    public HSCPushNewsAtTimeBean(int hour, int minute, HSCPushNewsBean pushNews) {
        this.hour = hour;
        this.minute = minute;
        this.pushNews = pushNews;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public HSCPushNewsBean getPushNews() {
        return pushNews;
    }
}
