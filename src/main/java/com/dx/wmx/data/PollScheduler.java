/*
 * Sends a heartbeat every 60 seconds, starting 30 seconds after start, through one shared
 * instance. Unlike the faster heartbeat scheduler, it has no run limit and keeps going until stop
 * is called. start always cancels the previous timer first.
 */
package com.dx.wmx.data;

import com.dx.wmx.http.HeartBeatApi;

import java.util.Timer;
import java.util.TimerTask;

public class PollScheduler {
    private boolean stopped = false;
    public static PollScheduler getInstance() {
        return PollHolder.instance;
    }
    private Timer timer;
    private TimerTask timerTask;
    private PollScheduler() {
    }
    public void stop() {
        // The flag makes a run that is already in progress return early once stop is called.
        stopped = true;
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
    public void start() {
        // Cancels any earlier schedule so that restarting never stacks timers; after this, timer
        // is null.
        stop();
        stopped = false;
        if (timer == null) {
            timer = new Timer();
            timerTask = new TimerTask() {
                @Override
                public void run() {
                   if (stopped){
                       return;
                   }
                    HeartBeatApi.sendHeartBeat();
                }
            };
        }
        timer.schedule(timerTask, 30000, 60000);
    }
    private static class PollHolder {
        private static final PollScheduler instance = new PollScheduler();
    }
}
