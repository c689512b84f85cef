/*
 * Works like EventQueue, but for events that TrackManager records with mode 1, sending them with
 * uploadToSdkUrl to the SDK connection URL. Each flush drains the queue into one list and uploads
 * it. On failure it re-queues the list and flushes again, stopping after three consecutive
 * failures until addEvent resets the counter.
 */
package sdk.track.hm.open;

import android.content.Context;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentLinkedQueue;

import sdk.base.hm.common.http.ICallback;

public class SdkEventQueue {
    public ConcurrentLinkedQueue<TrackEvent> eventQueue = new ConcurrentLinkedQueue<>();
    public int retryCount = 0;
    public void addEvent(Context mContext, TrackEvent event) {
        if (event == null) return;

        eventQueue.add(event);
        // Resetting here means every new event restarts the three-try budget, even after earlier
        // batches gave up.
        retryCount = 0;
        flushEvents(mContext);
    }


    // Uploads all queued events; failed batches are re-queued and retried up to 3 times
    private void flushEvents(final Context context) {
        if (eventQueue.isEmpty() || retryCount >= 3) {
            return;
        }

        ArrayList<TrackEvent> pending = new ArrayList<>();
        while (!eventQueue.isEmpty()) {
            TrackEvent event = eventQueue.poll();
            if (event != null) pending.add(event);
        }

        // uploadToSdkUrl throws NullPointerException when the SDK URL is empty. The catch below
        // puts the batch back, and it waits for the next addEvent.
        try {
        TrackNetworkProvider.getInstance().getHttpHelper().uploadToSdkUrl(context, pending, new ICallback<ArrayList<TrackEvent>>() {
            @Override
            public void onCallback(int status, String message, ArrayList<TrackEvent> data) {
                if (status!=0 && data != null) {
                    for (TrackEvent event : data) {
                        if (event != null) {
                            eventQueue.add(event);
                        }
                    }
                    retryCount++;
                } else {
                    // A zero status or a null list resets the counter; the following flush sends
                    // anything added meanwhile, or returns on an empty queue.
                    retryCount = 0;
                }
                flushEvents(context);
            }
        });
        } catch (RuntimeException e) {
            // The upload could not start; keep the batch queued for the next flush.
            eventQueue.addAll(pending);
        }
    }
}
