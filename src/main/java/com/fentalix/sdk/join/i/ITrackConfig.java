package com.fentalix.sdk.join.i;

/**
 * Where the track SDK uploads app events and SDK events.
 */
public interface ITrackConfig {
    String getAppConnectionURL();

    String getSdkConnectionURL();
}
