/*
 * Sets up the four-tab effect panel from a separate layout for still pictures, flagging the
 * reshape and face panels with setTakePic. The items can be bound either to a live BeautyProcessor
 * or to an FURenderer source through a picture controller, and each item's shared seek bar setup
 * goes through the same SeekBarHost methods as in the other views. The pre-style panel and the
 * other three panels update each other both ways. The selected tab is marked by text colour alone.
 */
package com.dao.beauty.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dao.beauty.R;
import com.dao.beauty.handler.BeautyProcessor;
import com.dao.beauty.ui.widget.DiscreteSeekBar;

import java.util.ArrayList;
import java.util.List;

import app.core.EffectItem;
import app.core.EffectParams;
import app.core.PictureEffectController;
import app.core.ProcessorEffectController;
import app.core.SeekBarHost;

/**
 * 特效视图
 */

public class EffectViewTakePic extends BaseView implements
        DiscreteSeekBar.OnProgressChangeListener,
        View.OnClickListener,
        SeekBarHost {

    private DiscreteSeekBar seekBar;
    private List<TextView> tabs;
    private int currentTabPosition;
    /**
     * Index-aligned with tabs, in the order pre-style, reshape, face, filter.
     */
    private List<EffectItem> effectItems;

    private EffectItemPreStyleView preStyleItem;
    private EffectItemReshapeView reshapeItem;
    private EffectItemFaceView faceItem;
    private EffectItemFilterView filterItem;

    public EffectViewTakePic(@NonNull Context context) {
        super(context);
    }

    public EffectViewTakePic(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EffectViewTakePic(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        // Uses layout U rather than T, but looks up the same view ids.
        return R.layout.U;
    }

    @Override
    protected void onInflated() {
        // Runs ahead of initViews, which only adds to these lists.
        tabs = new ArrayList<>();
        effectItems = new ArrayList<>();
    }

    @Override
    protected void initViews() {
        seekBar = inflatedView.findViewById(R.id.I7);
        tabs.add((TextView) inflatedView.findViewById(R.id.s8));
        tabs.add((TextView) inflatedView.findViewById(R.id.q8));
        tabs.add((TextView) inflatedView.findViewById(R.id.t8));
        tabs.add((TextView) inflatedView.findViewById(R.id.r8));
        preStyleItem = inflatedView.findViewById(R.id.Y1);
        effectItems.add(preStyleItem);
        reshapeItem = inflatedView.findViewById(R.id.Z1);
        // Only the reshape and face panels get this flag. The pre-style and filter panels do not.
        reshapeItem.setTakePic(true);
        effectItems.add(reshapeItem);
        faceItem = inflatedView.findViewById(R.id.W1);
        effectItems.add(faceItem);
        faceItem.setTakePic(true);
        filterItem = inflatedView.findViewById(R.id.X1);
        effectItems.add(filterItem);

        seekBar.setVisibility(INVISIBLE);
        seekBar.setOnProgressChangeListener(this);

        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        tabs.get(0).setSelected(true);

        // Links the panels both ways: a pre-style updates the other three, and their changes are
        // written back into preStyleItem.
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

    }

    /**
     * For the processor path. bindSource is the alternative for an FURenderer. Whichever runs last
     * sets the controller that every item uses.
     */
    public void bindProcessor(BeautyProcessor processor, EffectParams params) {
        ProcessorEffectController renderer = new ProcessorEffectController(processor);
        for (int i = 0; i < effectItems.size(); i++) {
            effectItems.get(i).bind(renderer, this, params);
        }
    }

    public void bindSource(com.faceunity.FURenderer source, EffectParams params) {
        // Wraps the renderer in a PictureEffectController and binds all four items to it with this
        // view as their seek bar host.
        PictureEffectController renderer = new PictureEffectController(source);
        for (int i = 0; i < effectItems.size(); i++) {
            effectItems.get(i).bind(renderer, this, params);

        }
    }

    @Override
    public void configureSeekBar(int progress, boolean visible, int min, int max) {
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
        // Item progress is the bar value minus min, sent with false while dragging.
        value = value - seekBar.getMin();
        effectItems.get(currentTabPosition).applyProgress(value, false);
    }

    @Override
    public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
        // On release, the unshifted value is sent with true.
        int progress = seekBar.getProgress() - seekBar.getMin();
        effectItems.get(currentTabPosition).applyProgress(progress, true);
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
        // Both the seek routing and the active item follow this index.
        currentTabPosition = position;
        for (int i = 0; i < tabs.size(); i++) {
            effectItems.get(i).setActive(position == i);
            tabs.get(i).setSelected(position == i);
            if (position == i) {
                // ARGB colour ints with full alpha: the accent colour for the selected tab, grey
                // for the others.
                tabs.get(i).setTextColor(0xFF33D6DC);
            } else {
                tabs.get(i).setTextColor(0xFF545B5B);
            }
        }
    }


}
