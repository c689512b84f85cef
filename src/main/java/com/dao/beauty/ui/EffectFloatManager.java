/*
 * Shows an EffectView bound to a BeautyProcessor and EffectParams as a system overlay window along
 * the bottom of the screen. getInstance builds the shared window parameters and the view on first
 * use. The view, window manager and parameters are static, so every holder of the instance drives
 * the same overlay. refresh attaches or re-lays out the overlay, hide detaches it but keeps the
 * view, updateConfig rebinds it to new processor settings, and destroy detaches it and clears the
 * singleton so the next getInstance builds a new view.
 */
package com.dao.beauty.ui;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;

import com.dao.beauty.handler.BeautyProcessor;

import app.core.EffectParams;

public class EffectFloatManager {

    private static final String TAG = "b";
    private static EffectView effectView;
    private static WindowManager windowManager;
    private static WindowManager.LayoutParams layoutParams;

    /**
     * updateViewLayout throws IllegalArgumentException when the view is not attached to the window
     * manager. The catch turns the first refresh, or one after hide, into addView; later calls
     * only re-apply layoutParams. Both null checks need getInstance to have run first.
     */
    private static void refreshLayout() {
        if (effectView == null) {
            throw new IllegalStateException("DraggableFloatView can not be null");
        }
        if (layoutParams == null) {
            throw new IllegalStateException("WindowManager.LayoutParams can not be null");
        }
        try {
            windowManager.updateViewLayout(effectView, layoutParams);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, e.getMessage());
            windowManager.addView(effectView, layoutParams);
        }
    }

    /**
     * Exceptions are swallowed, so hiding an overlay that was never added or was already removed
     * does nothing.
     */
    private static void removeView() {
        try {
            windowManager.removeViewImmediate(effectView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static EffectFloatManager instance;

    /**
     * Arguments are used only on the first call or the first call after destroy. Later calls
     * return the existing instance unchanged, so updateConfig is the way to rebind the view.
     */
    public static EffectFloatManager getInstance(Context context, BeautyProcessor beautyProcessor, EffectParams beautyParams) {
        if (instance == null) {
            synchronized (EffectView.class) {
                if (instance == null) {
                    initLayoutParams(context);
                    instance = new EffectFloatManager(context, beautyProcessor, beautyParams);
                }
            }
        }
        return instance;
    }

    public EffectFloatManager(Context context, BeautyProcessor beautyProcessor, EffectParams beautyParams) {
        initView(context, beautyProcessor, beautyParams);
    }

    private void initView(Context context, BeautyProcessor beautyProcessor, EffectParams beautyParams) {
        effectView = new EffectView(context);
        effectView.bindProcessor(beautyProcessor, beautyParams);
    }


    private static void initLayoutParams(Context context) {
        windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.packageName = context.getPackageName();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Not focusable and not touch-modal: the overlay takes no key focus, and touches outside
        // its bounds go to the windows behind it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR;
        // TYPE_APPLICATION_OVERLAY is the overlay window type from Android O on; older releases
        // use TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        // Full width and content height, pinned to the bottom-left corner with zero offsets.
        layoutParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
        layoutParams.x = 0;
        layoutParams.y = 0;
        layoutParams.format = PixelFormat.RGBA_8888;
    }

    public void destroy() {
        removeView();
        effectView = null;
        instance = null;
    }

    public void hide() {
        removeView();
    }

    public void updateConfig(BeautyProcessor beautyProcessor, EffectParams beautyParams) {
        if (effectView != null) {
            effectView.bindProcessor(beautyProcessor, beautyParams);
        }
    }

    public void refresh() {
        refreshLayout();
    }
}
