/*
 * Gives subclass screens one rewarded-ad helper. The helper is built in onCreate from the
 * placement and listener the subclass supplies, shown or loaded through refreshAd, and destroyed
 * in finish.
 */
package com.dx.wmx.activity;

import androidx.annotation.Nullable;
import android.os.Bundle;

import com.dx.wmx.tool.ad.RewardAdHelper;


public abstract class BaseAdPlayActivity extends BasePermissionActivity {
    private final int defaultTagId = 0;
    private RewardAdHelper adHelper;

    /**
     * getClass() gives the concrete subclass, so the helper receives that subclass's name.
     */
    private String simpleName = getClass().getSimpleName();

    private void initAdHelper() {
        adHelper = new RewardAdHelper(this, getAdPlacement(), simpleName, getAdConfig());
    }


    public abstract String getAdPlacement();

    public abstract RewardAdHelper.RewardAdListener getAdConfig();

    /**
     * Does nothing until onCreate has built the helper.
     */
    protected void refreshAd(int tagId) {
        if (adHelper != null) {
            adHelper.showOrLoadAd();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The helper is released in finish rather than in onDestroy, so it goes as soon as the
        // screen is asked to close.
        if (adHelper != null) {
            adHelper.destroy();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initAdHelper();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
