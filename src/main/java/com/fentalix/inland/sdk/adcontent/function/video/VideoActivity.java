package com.fentalix.inland.sdk.adcontent.function.video;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fentalix.inland.sdk.adcontent.open.IAdContentSDK;

/**
 * The short-video page of a code id over the whole screen (IAdContentSDK.Video.startVideoActivity).
 * It closes when there is no page for the code id.
 */
public class VideoActivity extends FragmentActivity {
    public static final String EXTRA_CODE_ID = "code_id";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        Fragment fragment = IAdContentSDK.Video.loadVideoFragment(getIntent().getStringExtra(EXTRA_CODE_ID));
        if (fragment == null) {
            finish();
            return;
        }
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }
}
