/*
 * Horizontal picker of face style items whose seek bar edits the level of the chosen item. bind
 * stores the style controller, the seek-bar host and the reporter, then loads the items. A click
 * goes through onItemClick to selectItem, which reconfigures the seek bar, and the seek bar's
 * value comes back through applyProgress. Each progress change rebuilds a StyleInfo from the whole
 * item list and applies it; saving and the change listener run only when moveing is set.
 * selectItem and applyProgress use fields that bind sets, so bind must run first.
 */
package com.dao.beauty.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dao.beauty.R;
import com.dao.beauty.entity.EffectItemUiInfo;
import com.dao.beauty.entity.StyleInfo;
import com.dao.beauty.entity.TjInfo;
import com.dao.beauty.handler.BeautyUtil;

import java.util.List;

import core.DataChangeListener;
import app.core.EffectConfig;
import app.core.SeekBarHost;
import app.core.EffectParams;
import app.core.EffectController;
import app.core.EffectItem;

public class EffectItemFaceView extends BaseView implements EffectItem {
    private EffectParams trackListener;
    private EffectItemAdapter adapter;
    private SeekBarHost effectController;
    private EffectController styleSaver;
    private DataChangeListener<StyleInfo> dataChangeListener;
    /**
     * Adapter position of the current item. showStyle keeps it when it replaces the list, so a new
     * list must be at least this long.
     */
    private int selectedIndex = 0;

    public EffectItemFaceView(@NonNull Context context) {
        super(context);
    }

    public EffectItemFaceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EffectItemFaceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initViews() {
        RecyclerView list = findViewById(R.id.f7);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.HORIZONTAL);
        list.setLayoutManager(manager);
        adapter = new EffectItemAdapter(getContext());
        list.setAdapter(adapter);
        adapter.setOnItemClickListener((v, pos) -> onItemClick(v, pos));
    }

    @Override
    protected void initListeners() {
    }

    private void onItemClick(View view, int position) {
        if (trackListener != null) {
            // Looks up the tapped item's name for the report with code 2 before selectItem changes
            // the selection.
            EffectItemUiInfo info = adapter.getItems().get(position);
            trackListener.report(new TjInfo(2, getResources().getString(info.nameId)));
        }
        selectItem(position);
    }

    private void selectItem(int position) {
        selectedIndex = position;
        adapter.setSelectedPos(selectedIndex);
        EffectItemUiInfo info = adapter.getItems().get(selectedIndex);
        // The two values after the flag span 100 and start at the slider offset, e.g. an offset of
        // -50 gives -50 and 50.
        int originLevel = EffectConfig.getSliderOffset(info.nameId);
        effectController.configureSeekBar(EffectConfig.toIntLevel(info.level), true, originLevel, originLevel + 100);
        // A full refresh makes both the old and the new selected rows rebind.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void bind(EffectController styleSaver, SeekBarHost effectController, EffectParams trackListener) {
        this.styleSaver = styleSaver;
        this.effectController = effectController;
        this.trackListener = trackListener;
        // The built items are saved as a StyleInfo at once, so the stored config matches the list
        // before any slider move.
        List<EffectItemUiInfo> styleItems = EffectConfig.buildStyleItems(false);
        EffectConfig.saveStyleConfig(EffectConfig.styleInfoFromItems(styleItems));
        adapter.setItems(styleItems);
    }

    @Override
    public void setActive(boolean show) {
        this.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            if (trackListener != null) {
                trackListener.report(new TjInfo(2));
            }
            // Selecting again on show reconfigures the seek bar for the current item each time the
            // view appears.
            if (selectedIndex != -1) {
                selectItem(selectedIndex);
            }
        }
    }

    @Override
    public void applyProgress(int level, boolean moveing) {
        List<EffectItemUiInfo> styleItems = adapter.getItems();
        // Nothing can be edited before items are set.
        if (BeautyUtil.isEmpty(styleItems)) {
            return;
        }
        EffectItemUiInfo info = styleItems.get(selectedIndex);
        info.level = EffectConfig.toFloatLevel(level);
        // The StyleInfo is built from every item, so one slider change is sent together with all
        // other item levels.
        StyleInfo styleInfo = EffectConfig.styleInfoFromItems(styleItems);
        styleSaver.applyStyle(styleInfo);
        // When moveing is false the style is applied but neither saved nor reported.
        if (moveing) {
            EffectConfig.saveStyleConfig(styleInfo);
            if (dataChangeListener != null) {
                dataChangeListener.onChange(styleInfo);
            }
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.r1;
    }

    public void showStyle(StyleInfo styleInfo) {
        // Replaces the list without applying or saving it, and without touching selectedIndex or
        // the seek bar.
        List<EffectItemUiInfo> list = EffectConfig.toStyleItems(styleInfo);
        adapter.setItems(list);
        adapter.notifyDataSetChanged();
    }

    public void setOnDataChange(DataChangeListener<StyleInfo> l) {
        this.dataChangeListener = l;
    }

    public void setTakePic(boolean takePic) {
        adapter.setTakePic(takePic);
    }
}
