/* Stand-in for the Win (PB) ad SDK (com.win.opensdk, not served): reward video callbacks. */
package com.win.opensdk;

public interface PBRewardListener extends PBListener {
    void onRewardedAdOpened();

    void onRewardedAdClosed();

    void onUserEarnedReward(boolean earned, long amount);
}
