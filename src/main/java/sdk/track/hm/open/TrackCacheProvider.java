/*
 * Lazily creates one process-wide provider and, with it, its TrackCachePreferences behind
 * double-checked locking.
 */
package sdk.track.hm.open;

import android.content.Context;

/**
 * Holds the one TrackCachePreferences of the process.
 */
public class TrackCacheProvider {
    /**
     * Volatile so that a thread passing the unlocked first check sees a fully constructed
     * provider.
     */
    private static volatile TrackCacheProvider instance;
    private final TrackCachePreferences preferences;

    private TrackCacheProvider(Context context) {
        preferences = new TrackCachePreferences(context);
    }

    public static TrackCacheProvider getInstance(Context context) {
        if (instance == null) {
            synchronized (TrackCacheProvider.class) {
                if (instance == null) {
                    // Only the context given on the very first call builds the preferences;
                    // contexts passed later are ignored.
                    instance = new TrackCacheProvider(context);
                }
            }
        }
        return instance;
    }

    public TrackCachePreferences getPreferences() {
        return preferences;
    }
}
