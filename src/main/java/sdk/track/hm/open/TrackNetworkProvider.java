/*
 * Lazily creates one process-wide provider, and with it a single TrackHttpHelper, using
 * double-checked locking.
 */
package sdk.track.hm.open;

/**
 * Holds the one TrackHttpHelper of the process.
 */
public class TrackNetworkProvider {
    /**
     * Volatile so the unlocked first check in getInstance never returns a provider whose field
     * initialiser has not yet run.
     */
    private static volatile TrackNetworkProvider instance;
    private final TrackHttpHelper httpHelper = new TrackHttpHelper();

    public static TrackNetworkProvider getInstance() {
        if (instance == null) {
            synchronized (TrackNetworkProvider.class) {
                if (instance == null) {
                    instance = new TrackNetworkProvider();
                }
            }
        }
        return instance;
    }

    public TrackHttpHelper getHttpHelper() {
        return httpHelper;
    }
}
