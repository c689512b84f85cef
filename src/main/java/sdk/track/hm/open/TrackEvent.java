/*
 * Carries one tracked event, which Gson writes under the names in its SerializedName annotations
 * when a batch is uploaded. Events are ordered by their elapsed-time stamp.
 */
package sdk.track.hm.open;

import com.google.gson.annotations.SerializedName;

public class TrackEvent implements Comparable<TrackEvent> {
    @SerializedName("event_id")
    public int eventId;

    @SerializedName("whenElapseMillis")
    public long whenElapseMillis;

    @SerializedName("extendJson")
    public String extendJson;


    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public int getEventId() {
        return eventId;
    }

    public long getWhenElapseMillis() {
        return whenElapseMillis;
    }

    public void setWhenElapseMillis(long whenElapseMillis) {
        this.whenElapseMillis = whenElapseMillis;
    }

    public String getExtendJson() {
        return extendJson;
    }

    public void setExtendJson(String extendJson) {
        this.extendJson = extendJson;
    }

    @Override
    public int compareTo(TrackEvent event) {
       // Orders ascending by whenElapseMillis: 100 against 250 gives -1, and equal stamps give 0.
       // Comparing rather than subtracting keeps the sign right for any two long values.
       return  (whenElapseMillis < event.whenElapseMillis) ? -1 : ((whenElapseMillis == event.whenElapseMillis) ? 0 :1)   ;
    }
}
