/* Stand-in for the Kuaishou ad and content SDK (com.kwad.sdk.api, not served): the SDK's entry point. */
package com.kwad.sdk.api;

public class KsAdSDK {
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
