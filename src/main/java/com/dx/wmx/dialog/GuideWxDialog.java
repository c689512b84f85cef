/*
 * Shows a non-cancellable, screen-wide, centred three-page guide in a ViewPager2 with a single
 * button that either advances one page or, on the last page, finishes the guide. The page callback
 * sets the button's label, and the click handler reads that label back to choose between advancing
 * and finishing, so the two literal strings must match in both places. Finishing notifies the
 * optional GuideFinishListener, records through AccountUtils that the guide should not show again,
 * and dismisses.
 */
package com.dx.wmx.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.dao.beauty.ui.MBaseAdapter;
import com.dx.wmx.R;
import com.dx.wmx.databinding.DialogGuideWxBinding;

import java.util.ArrayList;
import java.util.List;

import app.core.AccountUtils;
import com.blankj.utilcode.util.ScreenUtils;

public class GuideWxDialog extends BaseDialog<GuideWxDialog, DialogGuideWxBinding> {
    private GuideFinishListener guideFinishListener;
    public GuideWxDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.wd);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ScreenUtils.getScreenWidth();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Index 2 is the last of the three pages built below, so changing the page count
                // means changing this index too.
                binding.nextText.setText(position == 2 ? "开始使用" : "下一步");

            }
        });

        binding.nextText.setOnClickListener(this::onNextClick);

        MBaseAdapter<String> adapter = new GuideWXDialogAdapter(getContext());
        List<String> imageUrls = new ArrayList<>(3);
        // The adapter gets three items, the strings "0" to "2", and their count sets the number of
        // pages.
        for (int i = 0; i < 3; i++) {
            imageUrls.add(String.valueOf(i));
        }
        adapter.setItems(imageUrls);
        binding.viewPager.setAdapter(adapter);
    }

    private void onNextClick(View view) {
        // The label decides, not the page index. "下一步" advances from page 0 or 1, and any other
        // label, such as "开始使用" on page 2, ends the guide.
        if(binding.nextText.getText().equals("下一步")){
            int currentIndex = binding.viewPager.getCurrentItem();
            binding.viewPager.setCurrentItem(currentIndex + 1);
        }else {
            if (guideFinishListener!=null){
                guideFinishListener.onFinish();
            }
            // 设置已看过新手引导
            AccountUtils.setShowGuide(false);
            dismiss();
        }
    }

    @Override
    protected DialogGuideWxBinding createBinding() {
        return DialogGuideWxBinding.inflate(LayoutInflater.from(getContext()));
    }

    public void setGuideFinishListener(GuideFinishListener guideFinishListener) {
        this.guideFinishListener = guideFinishListener;
    }

    public interface GuideFinishListener {
        void onFinish();
    }
}
