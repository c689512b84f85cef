/*
 * Embeds the same four-tab effect panel as the dialog in a view built through BaseView's layout,
 * initViews and initListeners hooks. The four item panels keep each other in sync: a pre-style
 * choice is spread to the skin, style and filter panels, and a change in any of those is written
 * back into the pre-style panel. A touch view switches the bound controller's effect off while it
 * is pressed. The seek bar is shared and routes its progress to the selected tab's item.
 */
package com.dao.beauty.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dao.beauty.R;
import com.dao.beauty.handler.BeautyProcessor;
import com.dao.beauty.ui.widget.DiscreteSeekBar;

import java.util.ArrayList;
import java.util.List;

import app.core.EffectController;
import app.core.EffectItem;
import app.core.EffectParams;
import app.core.ProcessorEffectController;
import app.core.SeekBarHost;

/**
 * 特效视图
 */

public class EffectView extends BaseView implements
        DiscreteSeekBar.OnProgressChangeListener,
        View.OnClickListener,
        SeekBarHost {

    /**
     * While pressed, this view dims and toggles renderer, so it needs bindProcessor to have run
     * first.
     */
    private ImageView touchView;
    private DiscreteSeekBar seekBar;
    /**
     * Kept index-aligned with effectItemImpls; select and the seek callbacks use the same position
     * for both lists.
     */
    private List<TextView> tabs;
    private int currentTabPosition;
    private List<EffectItem> effectItemImpls;

    /**
     * Set only by bindProcessor. The touch handler is its only reader in this class.
     */
    private EffectController renderer;
    private EffectItemPreStyleView preStyleItem;
    private EffectItemReshapeView reshapeItem;
    private EffectItemFaceView faceItem;
    private EffectItemFilterView filterItem;

    public EffectView(@NonNull Context context) {
        super(context);
    }

    public EffectView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EffectView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.T;
    }

    @Override
    protected void initViews() {
        // The lists are created here instead of at the field, so initViews has to run before any
        // other method that uses them.
        tabs = new ArrayList<>();
        effectItemImpls = new ArrayList<>();
        touchView = findViewById(R.id.V1);
        touchView.setVisibility(VISIBLE);
        seekBar = findViewById(R.id.I7);
        // Tabs are found on this view, while the items below are found on inflatedView.
        tabs.add((TextView) findViewById(R.id.s8));
        tabs.add((TextView) findViewById(R.id.q8));
        tabs.add((TextView) findViewById(R.id.t8));
        tabs.add((TextView) findViewById(R.id.r8));
        preStyleItem = inflatedView.findViewById(R.id.Y1);
        effectItemImpls.add(preStyleItem);
        reshapeItem = inflatedView.findViewById(R.id.Z1);
        effectItemImpls.add(reshapeItem);
        faceItem = inflatedView.findViewById(R.id.W1);
        effectItemImpls.add(faceItem);
        filterItem = inflatedView.findViewById(R.id.X1);
        effectItemImpls.add(filterItem);

        // Wires the sync both ways: a pre-style fans out to the other three panels, and each of
        // those reports its change back through the setters on preStyleItem.
        preStyleItem.setOnDataChange(info -> {
            reshapeItem.showSkin(info.skinInfo);
            faceItem.showStyle(info.styleInfo);
            filterItem.setSelectedInfo(info.filterItemInfo);
        });

        reshapeItem.setOnDataChange(data -> {
            preStyleItem.setSkin(data);
        });

        faceItem.setOnDataChange(data -> {
            preStyleItem.setStyle(data);
        });

        filterItem.setOnDataChange(data -> {
            preStyleItem.setFilterItem(data);
        });

    }

    @Override
    protected void initListeners() {
        seekBar.setVisibility(INVISIBLE);
        seekBar.setOnProgressChangeListener(this);
        // While pressed the effect is switched off; releasing switches it back on
        touchView.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    // ACTION_MOVE repeats the disable on every move, so the effect stays off for
                    // the whole press.
                    v.setAlpha(0.7f);
                    renderer.setEffectEnabled(false);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    v.setAlpha(1f);
                    renderer.setEffectEnabled(true);
                    break;
            }
            // Returning true consumes the gesture, which is needed to receive the later ACTION_UP
            // or ACTION_CANCEL that turns the effect back on.
            return true;
        });

        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        tabs.get(0).setSelected(true);
    }

    public EffectView bindProcessor(BeautyProcessor processor, EffectParams params) {
        // The controller is kept in a field so the touch handler can reach it later. Every item is
        // bound to it with this view as its SeekBarHost.
        this.renderer = new ProcessorEffectController(processor);
        for (int i = 0; i < effectItemImpls.size(); i++) {
            effectItemImpls.get(i).bind(renderer, this, params);
        }
        return this;
    }

    @Override
    public void configureSeekBar(int progress, boolean visible, int min, int max) {
        // The item's progress is stored shifted by min and shifted back in the callbacks. With min
        // -50 and progress 30, the bar shows -20, and reading it returns 30.
        seekBar.setMin(min);
        seekBar.setMax(max);
        seekBar.setProgress(progress + min);
        seekBar.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void setSeekProgress(int progress, boolean visible) {
        this.configureSeekBar(progress, visible, 0, 100);
    }

    @Override
    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
        // Sends the unshifted value to the current tab's item with false during the drag.
        value = value - seekBar.getMin();
        effectItemImpls.get(currentTabPosition).applyProgress(value, false);
    }

    @Override
    public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
        // Sends the final unshifted value with true when the touch is released.
        int progress = seekBar.getProgress() - seekBar.getMin();
        effectItemImpls.get(currentTabPosition).applyProgress(progress, true);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.s8) {
            select(0);
        } else if (id == R.id.q8) {
            select(1);
        } else if (id == R.id.t8) {
            select(2);
        } else if (id == R.id.r8) {
            select(3);
        }
    }

    private void select(int position) {
        currentTabPosition = position;
        // Selected tab: bold 15sp text with the indicator drawable underneath; the others: plain
        // 13sp text with no drawable. setBounds is required because setCompoundDrawables draws
        // nothing without bounds.
        for (int i = 0; i < tabs.size(); i++) {
            effectItemImpls.get(i).setActive(position == i);
            tabs.get(i).setSelected(position == i);
            if (position == i) {
                Drawable drawable = getResources().getDrawable(R.drawable.I2);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tabs.get(i).setCompoundDrawables(null, null, null, drawable);
                tabs.get(i).setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                tabs.get(i).setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                tabs.get(i).setCompoundDrawables(null, null, null, null);
                tabs.get(i).setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                tabs.get(i).setTypeface(Typeface.DEFAULT);
            }
        }
    }


}
