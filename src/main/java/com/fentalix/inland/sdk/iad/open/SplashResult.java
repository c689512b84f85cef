package com.fentalix.inland.sdk.iad.open;

import com.fentalix.inland.sdk.adclub.open.IAdClubParams;

/**
 * A splash request's answer; its params are the splash, which carries the loaded ad.
 */
public class SplashResult extends ResultHolder<IAdClubParams.Splash> {

    public IAdClubParams.Splash getSplash() {
        return getParams();
    }

    public void setSplash(IAdClubParams.Splash splash) {
        setParams(splash);
    }
}
