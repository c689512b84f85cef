/*
 * Fragment that lays out four full-screen guide pages side by side in a horizontal scroll view,
 * each with a tappable icon near the bottom. Tapping the icon scrolls one screen width to the next
 * page. On the last page the tap instead increments the persisted guide_time counter and reports
 * true to the registered callback. isGuideCompleted reads that counter, and resetScroll returns to
 * the first page so the guide can be shown again.
 */
package com.dx.wmx.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.SPUtils;
import com.dx.wmx.R;
import com.dx.wmx.tool.virtual.ResultCallback;
import com.dx.wmx.view.NoGestureHScrollView;

import com.blankj.utilcode.util.ScreenUtils;

public class NoviceCourseActivity extends Fragment {
    private NoGestureHScrollView scrollView;
    private LinearLayout pageContainer;
    private int[] guideImages = {R.drawable.novice_guide_1, R.drawable.novice_guide_2, R.drawable.novice_guide_3, R.drawable.novice_guide_4};
    /**
     * -1 means no page has been tapped yet; onPageSelected compares against it to ignore repeated
     * taps on the same page.
     */
    private int currentPosition = -1;

    private ResultCallback<Boolean> callback;

    private void onPageSelected(View view, int i) {
        if (currentPosition == i)
            return;

        currentPosition = i;

        // Pages before the last advance by one screen width; for example, the icon on page 0
        // scrolls to page 1.
        if ((i < (guideImages.length - 1))) {
            scrollView.smoothScrollBy(ScreenUtils.getScreenWidth(), 0);
        } else {
            // Finishing increments the counter that isGuideCompleted checks, so any value above 0
            // marks the guide as seen.
            SPUtils.getInstance("sp_data").put("guide_time", SPUtils.getInstance("sp_data").getInt("guide_time", 0) + 1);

            if (null != callback) {
                callback.onResult(true);
            }
        }
    }

    private void onPageClick(int i, View view) {
        onPageSelected(view, i);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.H, null);
        scrollView = view.findViewById(R.id.U5);
        pageContainer = view.findViewById(R.id.l9);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        buildPages();
    }

    protected void buildPages() {
        // Needs at least as many colors as guideImages, because bgColors[i] is indexed by the same
        // loop.
        int[] bgColors = new int[]{0xFFFFE0FF, 0xFFFFF6D6, 0xFFD8ECF5, 0xFFFFF5FF};
        FrameLayout frameLayout;
        ImageView ivGuide;
        ImageView ivBottom;
        NoviceCourseActivity fragment = this;

        // Views need a Context, so nothing is built while the fragment is detached from an
        // activity.
        if (getActivity() == null) {
            return;
        }

        for (int i = 0; i < guideImages.length; ++i) {
            // 页面容器
            frameLayout = new FrameLayout(getActivity());
            frameLayout.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight()));

            // 图片
            ivGuide = new ImageView(getActivity());
            ivGuide.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            ivGuide.setImageResource(guideImages[i]);
            frameLayout.addView(ivGuide);

            // 底部小图标
            ivBottom = new ImageView(getActivity());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            // Places the icon 15.6% of the screen height above the bottom, for example 312 px on a
            // 2000 px screen.
            params.bottomMargin = (int) (ScreenUtils.getScreenHeight() * 0.156f);
            ivBottom.setLayoutParams(params);
            ivBottom.setImageResource(i < (guideImages.length - 1) ? R.drawable.z3 : R.drawable.s3);
            // A per-iteration copy of i, since the lambda can only capture an effectively final
            // value.
            int index = i;
            ivBottom.setOnClickListener(view -> fragment.onPageClick(index, view));
            frameLayout.addView(ivBottom);

            frameLayout.setBackgroundColor(bgColors[i]);
            pageContainer.addView(frameLayout);
        }
    }

    public boolean isGuideCompleted() {
        return SPUtils.getInstance("sp_data").getInt("guide_time", 0) > 0;
    }

    public void resetScroll() {
        currentPosition = -1;
        // The scroll view exists only after onCreateView, so calls made earlier do not scroll.
        if (scrollView != null)
            scrollView.scrollTo(0, 0);
    }

    public void setCallback(ResultCallback<Boolean> callBack) {
        callback = callBack;
    }
}
