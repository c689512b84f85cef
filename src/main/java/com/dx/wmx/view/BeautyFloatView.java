/*
 * Shows a draggable overlay window with an icon and a panel area, where a short tap on the icon
 * toggles a beauty effect panel from EffectFloatManager and a longer press drags the window. The
 * constructor builds the window parameters, inflates the layout and hooks the icon's touch
 * listener. show attaches the view to the WindowManager once, and hide destroys the panel and
 * detaches the window. Until setHandler supplies a panel, taps only flip the expanded flag, which
 * toggleExpanded and the touch handler share with layoutParams.
 */
package com.dx.wmx.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dao.beauty.entity.TjInfo;
import com.dao.beauty.handler.BeautyProcessor;
import com.dao.beauty.ui.EffectFloatManager;
import com.dx.wmx.R;
import com.lody.virtual.client.core.VirtualCore;

import app.core.EffectParams;
import com.blankj.utilcode.util.ScreenUtils;

/**
 * 美颜悬浮窗
 */
public class BeautyFloatView extends LinearLayout {

    private WindowManager.LayoutParams layoutParams;
    private WindowManager windowManager;

    private EffectFloatManager beautyPanel;

    private ImageView iconView;

    private LinearLayout panelView;

    private int touchDownX;
    private int touchDownY;
    private long touchDownTime;

    /**
     * Flips on every tap, whether or not a panel exists; true means refresh was the last action
     * taken.
     */
    private boolean expanded = false;

    public BeautyFloatView(Context context) {
        super(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        initLayoutParams();
        initViews();
        initExtras();
        bindTouchListener();
    }

    /**
     * Alternates between hiding the panel and calling refresh on it, skipping the panel call when
     * setHandler has not run yet.
     */
    private void toggleExpanded() {
        if (expanded) {
            if (beautyPanel != null) {
                beautyPanel.hide();
            }
            expanded = false;
        } else {
            if (beautyPanel != null) {
                beautyPanel.refresh();
            }
            expanded = true;
        }
    }

    private void bindTouchListener() {
        iconView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(event);
            }
        });
    }

    private void initLayoutParams() {
        layoutParams = new WindowManager.LayoutParams();
        // API levels above 25 require TYPE_APPLICATION_OVERLAY for app overlay windows, while
        // older levels use TYPE_SYSTEM_ALERT.
        layoutParams.type = Build.VERSION.SDK_INT > 25 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        // Not focusable, so key input and the soft keyboard stay with the window underneath.
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // Top-left gravity makes x and y absolute offsets from the screen's top-left corner, which
        // the drag arithmetic relies on.
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        layoutParams.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        layoutParams.alpha = 1.0f;
    }

    private void initViews() {
        // Inflates through the VirtualCore context and attaches the children directly to this
        // layout.
        LayoutInflater.from(VirtualCore.get().getContext()).inflate(R.layout.E2, this, true);
        iconView = findViewById(R.id.Ke);
        panelView = findViewById(R.id.R8);
    }

    private void initExtras() {
    }

    // 处理触摸事件
    private boolean handleTouch(MotionEvent event) {
        // Raw screen coordinates are used because the window itself moves, so view-relative
        // coordinates would shift under the finger.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownTime = System.currentTimeMillis();
                touchDownX = (int) event.getRawX();
                touchDownY = (int) event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // 更新 x 坐标
                layoutParams.x += (int) event.getRawX() - touchDownX;
                // 更新 y 坐标
                layoutParams.y += (int) event.getRawY() - touchDownY;
                touchDownX = (int) event.getRawX();
                touchDownY = (int) event.getRawY();
                windowManager.updateViewLayout(this, layoutParams);
                return true;
            case MotionEvent.ACTION_UP:
                // Reuses touchDownTime to hold the press duration in milliseconds.
                touchDownTime = System.currentTimeMillis() - touchDownTime;
                // 按下时间很短时视为点击
                if (touchDownTime < 150L) {
                    toggleExpanded();
                    // After a tap the event is reported unconsumed; a longer press just pushes the
                    // final layout again.
                    return false;
                } else {
                    windowManager.updateViewLayout(this, layoutParams);
                }
                return true;

        }
        return false;
    }

    public void show() {
        // Adding an already attached view would throw, so a second call does nothing.
        if (getParent() != null)
            return;
        panelView.setVisibility(GONE);
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.x = 0;
        int h = ScreenUtils.getScreenHeight();
        // height is WRAP_CONTENT (-2) here, so y is (h + 2) / 4, about a quarter down; e.g. h =
        // 1920 gives 480.
        layoutParams.y = (h - layoutParams.height) / 4;
        try {
            // Any exception from addView is only printed, and the view then stays unattached.
            windowManager.addView(this, layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setHandler(BeautyProcessor handler) {
        // Builds the panel with the VirtualCore context; the report callback is empty, so reported
        // TjInfo values go nowhere.
        beautyPanel = EffectFloatManager.getInstance(VirtualCore.get().getContext(), handler, new EffectParams() {
            @Override
            public void report(TjInfo info) {

            }
        });

    }

    /**
     * Destroys and drops the panel so a later setHandler creates a new one; removal happens only
     * while attached, and its errors are printed.
     */
    public void hide() {
        if (beautyPanel != null) {
            beautyPanel.destroy();
            beautyPanel = null;
        }
        if (getParent() != null) {
            try {
                windowManager.removeView(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
