/*
 * Batches app-side tracking events and sends them with TrackHttpHelper.uploadToAppUrl. Each
 * addEvent queues the event, resets the retry budget and flushes. A failed batch is put back and
 * flushed again until three failures in a row.
 */
package sdk.track.hm.open;

import android.content.Context;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentLinkedQueue;

import sdk.base.hm.common.http.ICallback;

public class EventQueue {
    public ConcurrentLinkedQueue<TrackEvent> eventQueue = new ConcurrentLinkedQueue<>();
    public int retryCount = 0;
    public void addEvent(Context mContext, TrackEvent event) {
        if (event == null) return;

        eventQueue.add(event);
        retryCount = 0;
        flushEvents(mContext);
    }


    // Uploads all queued events; failed batches are re-queued and retried up to 3 times
    private void flushEvents(final Context context) {
        // Trace: three failed callbacks raise retryCount to 1, 2, then 3, and the next call
        // returns here with the batch still queued until addEvent resets it.
        if (eventQueue.isEmpty() || retryCount >= 3) {
            return;
        }

        ArrayList<TrackEvent> pending = new ArrayList<>();
        while (!eventQueue.isEmpty()) {
            TrackEvent event = eventQueue.poll();
            // poll can return null if another thread drained the queue after the isEmpty check.
            if (event != null) pending.add(event);
        }

        // uploadToAppUrl throws NullPointerException when no app URL is stored. That lands in the
        // catch below, so the drained batch is put back, but no retry runs until the next
        // addEvent.
        try {
        TrackNetworkProvider.getInstance().getHttpHelper().uploadToAppUrl(context, pending, new ICallback<ArrayList<TrackEvent>>() {
            @Override
            public void onCallback(int status, String message, ArrayList<TrackEvent> data) {
                // Any non-zero status counts as failure; TrackHttpHelper hands back the same list
                // it sent, so the whole batch is re-queued.
                if (status != 0 && data != null) {
                    for (TrackEvent event : data) {
                        if (event != null) {
                            eventQueue.add(event);
                        }
                    }
                    retryCount++;

                } else {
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
