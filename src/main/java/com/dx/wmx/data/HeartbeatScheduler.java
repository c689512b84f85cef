/*
 * Sends a heartbeat on a timer: the first run is after 3 seconds, then one run every 5 seconds,
 * until stop is called or the run limit is reached. One instance is shared, and its methods
 * synchronize on it. Each run checks that it is still the current task, so a cancelled task that
 * is already running does nothing.
 */
package com.dx.wmx.data;

import com.dx.wmx.http.HeartBeatApi;

import java.util.Timer;
import java.util.TimerTask;

public class HeartbeatScheduler {

    private boolean stopped = false;
    /**
     * Counts runs since the last start, not failed requests. It is incremented before each send
     * whatever the result, and reset to 0 by stop.
     */
    private int failCount = 0;
    public static HeartbeatScheduler getInstance() {
        return HeartbeatHolder.instance;
    }

    private Timer timer;
    private TimerTask timerTask;
    private HeartbeatScheduler() {
    }
    public synchronized void stop() {
        stopped = true;
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        failCount = 0;
    }
    public synchronized void start() {
        // Calling stop first cancels any earlier timer and resets the count, so repeated start
        // calls never leave two timers running.
        stop();
        stopped = false;
        // This is always true here, because stop has just set timer to null.
        if (timer == null) {
            timer = new Timer();
            timerTask = new TimerTask() {
                @Override
                public void run() {
                   synchronized (HeartbeatScheduler.this) {
                       // A task that stop has cancelled, or that a newer start has replaced, exits
                       // without sending.
                       if (stopped || timerTask != this){
                           return;
                       }
                       failCount ++;
                   }
                    // The send runs outside the lock, so stop and start are not blocked while the
                    // request is made.
                    HeartBeatApi.sendHeartBeat();
                    // stops itself after more than five runs
                    synchronized (HeartbeatScheduler.this) {
                        // The sixth run makes failCount 6. Counting from the first run at 3000 ms
                        // and five more at 5000 ms intervals, that run comes at about 28000 ms and
                        // ends the schedule.
                        if (timerTask == this && failCount > 5) {
                            stop();
                        }
                    }
                }
            };
        }
        timer.schedule(timerTask, 3000, 5000);
    }
    private static class HeartbeatHolder {
        private static final HeartbeatScheduler instance = new HeartbeatScheduler();
    }
}
