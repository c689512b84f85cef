/*
 * Shows a bottom-anchored, full-width dialog with four tabs, each paired with an effect item
 * panel, and a shared seek bar that drives whichever panel is selected. onCreate fills the tab and
 * item lists in matching order and sets up the listeners. Choosing a pre-style pushes its skin,
 * style and filter parts into the other three panels. Once the host has bound a BeautyProcessor,
 * each panel can configure the seek bar through the SeekBarHost methods, and every seek bar change
 * is sent back to the selected panel.
 */
package com.dao.beauty.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dao.beauty.R;
import com.dao.beauty.entity.PreStyleInfo;
import com.dao.beauty.handler.BeautyProcessor;
import com.dao.beauty.ui.widget.DiscreteSeekBar;

import java.util.ArrayList;
import java.util.List;

import app.core.EffectItem;
import app.core.EffectParams;
import app.core.ProcessorEffectController;
import com.blankj.utilcode.util.ScreenUtils;
import app.core.SeekBarHost;

/**
 * 特效对话框
 */

public class EffectDialog extends Dialog implements
        DiscreteSeekBar.OnProgressChangeListener,
        View.OnClickListener,
        SeekBarHost {
    /**
     * Parallel to effectItems: both are filled in the same order in onCreate, so tab i and item i
     * belong together, and selectTab and the seek callbacks rely on that pairing.
     */
    private final List<TextView> tabs = new ArrayList<>();
    private final List<EffectItem> effectItems = new ArrayList<>();
    private DiscreteSeekBar seekBar;
    /**
     * Index into effectItems that receives seek bar changes. It starts at 0, matching the first
     * tab that onCreate marks selected.
     */
    private int selectedIndex;
    /**
     * Called once at the end of onCreate, so it must be set before the dialog is first shown to
     * have any effect.
     */
    private OnReadyListener onReadyListener;

    public EffectDialog(@NonNull Context context) {
        super(context, R.style.hd);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.T);
        // The dialog can only be closed through code, not by the back key or by touching outside
        // it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.Xc);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The window is pinned to the bottom edge, spans the full screen width and is as tall as
        // its content.
        attributes.width = ScreenUtils.getScreenWidth();
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);

        ImageView touchView = findViewById(R.id.V1);
        seekBar = findViewById(R.id.I7);
        tabs.add(findViewById(R.id.s8));
        tabs.add(findViewById(R.id.q8));
        tabs.add(findViewById(R.id.t8));
        tabs.add(findViewById(R.id.r8));
        EffectItemPreStyleView preStyleItem = findViewById(R.id.Y1);
        effectItems.add(preStyleItem);
        EffectItemReshapeView reshapeItem = findViewById(R.id.Z1);
        effectItems.add(reshapeItem);
        EffectItemFaceView faceItem = findViewById(R.id.W1);
        effectItems.add(faceItem);
        EffectItemFilterView filterItem = findViewById(R.id.X1);
        effectItems.add(filterItem);

        seekBar.setVisibility(View.INVISIBLE);
        seekBar.setOnProgressChangeListener(this);
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        // Only the highlight is set here. selectTab is not called, so no item receives setActive
        // until the user taps a tab.
        tabs.get(0).setSelected(true);

        preStyleItem.setOnDataChange(info -> applyPreStyle(reshapeItem, faceItem, filterItem, info));

        // onReady marks the point where effectItems is filled, so bindProcessor can do useful work
        // from this callback.
        if (onReadyListener != null) {
            onReadyListener.onReady();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * effectItems stays empty until onCreate runs, so calling this earlier binds nothing. One
     * controller is shared by all four items. The method returns this so calls can be chained.
     */
    public EffectDialog bindProcessor(BeautyProcessor processor, EffectParams params) {
        ProcessorEffectController renderer = new ProcessorEffectController(processor);
        for (int i = 0; i < effectItems.size(); i++) {
            effectItems.get(i).bind(renderer, this, params);
        }
        return this;
    }

    @Override
    public void configureSeekBar(int progress, boolean visible, int min, int max) {
        seekBar.setMin(min);
        seekBar.setMax(max);
        seekBar.setProgress(progress + min);
        seekBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setSeekProgress(int progress, boolean visible) {
        this.configureSeekBar(progress, visible, 0, 100);
    }

    @Override
    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
        // Turns the bar's value back into the item's own progress before forwarding it, with false
        // while the user is dragging.
        value = value - seekBar.getMin();
        effectItems.get(selectedIndex).applyProgress(value, false);
    }

    @Override
    public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
        // Sends the final value once the touch ends, marked with true so the item can tell it
        // apart from the in-drag updates.
        int progress = seekBar.getProgress() - seekBar.getMin();
        effectItems.get(selectedIndex).applyProgress(progress, true);
    }

    public void setOnReadyListener(OnReadyListener listener) {
        onReadyListener = listener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.s8) {
            selectTab(0);
        } else if (id == R.id.q8) {
            selectTab(1);
        } else if (id == R.id.t8) {
            selectTab(2);
        } else if (id == R.id.r8) {
            selectTab(3);
        }
    }

    private void selectTab(int position) {
        // Loops over tabs.size() but also indexes effectItems, so both lists must keep the same
        // length. Exactly one item is activated and all the others are deactivated.
        selectedIndex = position;
        for (int i = 0; i < tabs.size(); i++) {
            effectItems.get(i).setActive(position == i);
            tabs.get(i).setSelected(position == i);

            if (position == i) {
                // The eight-digit colour string includes an alpha channel, which gives the
                // selected tab a translucent tint. Unselected tabs go back to opaque white.
                tabs.get(i).setBackgroundColor(Color.parseColor("#1ef1a1c1"));
            } else {
                tabs.get(i).setBackgroundColor(Color.parseColor("#ffffff"));
            }
        }
    }

    private static void applyPreStyle(EffectItemReshapeView reshapeItem,
                                      EffectItemFaceView faceItem,
                                      EffectItemFilterView filterItem,
                                      PreStyleInfo info) {
        reshapeItem.showSkin(info.skinInfo);
        faceItem.showStyle(info.styleInfo);
        filterItem.setSelectedInfo(info.filterItemInfo);
    }

    public interface OnReadyListener {
        void onReady();
    }

}
