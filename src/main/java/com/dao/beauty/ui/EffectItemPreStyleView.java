/*
 * Horizontal picker of preset looks, each bundling a filter, a skin and a style. selectItem
 * applies and saves all three through the controller and EffectConfig, records the index in
 * PreStyleCache and sets the seek bar to fixed values that do not depend on the preset. bind
 * restores the cached preset and applies it at once. Preset 0 is a slot: setFilterItem, setSkin
 * and setStyle write their argument into it, save it and make index 0 current.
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
import com.dao.beauty.entity.FilterInfo;
import com.dao.beauty.entity.FilterItemInfo;
import com.dao.beauty.entity.PreStyleInfo;
import com.dao.beauty.entity.PreStyleInfoFactory;
import com.dao.beauty.entity.SkinInfo;
import com.dao.beauty.entity.StyleInfo;
import com.dao.beauty.entity.TjInfo;

import java.util.List;

import core.DataChangeListener;
import app.core.EffectConfig;
import app.core.SeekBarHost;
import app.core.EffectParams;
import app.core.EffectController;
import app.core.EffectItem;
import core.PreStyleCache;

public class EffectItemPreStyleView extends BaseView implements EffectItem {
    private EffectParams trackListener;
    private EffectItemPreStyleAdapter adapter;
    private SeekBarHost effectController;
    private EffectController itemSaver;
    private FilterInfo filterInfo;
    private DataChangeListener<PreStyleInfo> dataChangeListener;
    /**
     * Passed to the adapter in bind. Clicks and selectItem index it by adapter position.
     */
    private List<PreStyleInfo> styles;
    /**
     * Overwritten in bind with the cached index.
     */
    private int selectedIndex = 1;

    public EffectItemPreStyleView(@NonNull Context context) {
        super(context);
    }

    public EffectItemPreStyleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EffectItemPreStyleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initViews() {
        RecyclerView list = findViewById(R.id.f7);
        list.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        adapter = new EffectItemPreStyleAdapter(getContext());
        list.setAdapter(adapter);
        adapter.setOnItemClickListener((v, pos) -> onItemClick(v, pos));
    }

    @Override
    protected void initListeners() {
    }

    /**
     * Only moves the index and the cache to 0. The adapter flags and the applied effects change
     * when selectItem next runs, for example on the next setActive(true).
     */
    private void resetSelection() {
        selectedIndex = 0;
        PreStyleCache.saveIndex(0);
    }

    private void onItemClick(View view, int position) {
        if (trackListener != null) {
            // Reads the tapped position, so the report names the style chosen by this click.
            PreStyleInfo info = styles.get(position);
            trackListener.report(new TjInfo(4, info.title));
        }
        if (dataChangeListener != null) {
            // The listener is told before selectItem applies and saves the preset.
            dataChangeListener.onChange(styles.get(position));
        }
        selectItem(position);
    }

    private void selectItem(int position) {
        selectedIndex = position;
        PreStyleInfo info = styles.get(selectedIndex);
        FilterItemInfo filterInfo = info.filterItemInfo;
        itemSaver.applyFilter(filterInfo);
        // The preset's filter goes into the loaded FilterInfo before saving, so the stored filter
        // config follows the preset.
        this.filterInfo.setFilterItemInfo(filterInfo);
        EffectConfig.saveFilterConfig(this.filterInfo);
        itemSaver.applySkin(info.skinInfo);
        EffectConfig.saveSkinConfig(info.skinInfo);
        itemSaver.applyStyle(info.styleInfo);
        EffectConfig.saveStyleConfig(info.styleInfo);
        EffectConfig.savePreStyleConfig(info);

        adapter.setSelectedPos(selectedIndex);
        PreStyleCache.saveIndex(selectedIndex);

        // The seek bar always gets level 0, false and the pair 0 and 100, whichever preset is
        // chosen.
        effectController.configureSeekBar(EffectConfig.toIntLevel(0.0F), false, 0, 100);
    }

    @Override
    public void bind(EffectController itemSaver, SeekBarHost effectController, EffectParams trackListener) {
        this.itemSaver = itemSaver;
        this.effectController = effectController;
        this.trackListener = trackListener;

        int cacheIndex = PreStyleCache.getIndex();
        styles = PreStyleInfoFactory.getPreStyleInfoList();
        // All flags are cleared first, so only the restored preset ends up marked.
        for (int i = 0; i < styles.size(); i++) {
            styles.get(i).isSelected = false;
        }
        // A cached index past the last preset falls back to 0, e.g. index 6 with 5 presets. The
        // list must hold at least one preset.
        if (cacheIndex <= styles.size() - 1) {
            styles.get(cacheIndex).isSelected = true;
        } else {
            cacheIndex = 0;
            styles.get(0).isSelected = true;
        }

        // Loaded before selectItem, which writes the preset's filter into it.
        filterInfo = EffectConfig.loadFilterConfig();
        adapter.setItems(styles);
        // Applies and saves the restored preset during bind, not only when the view is shown.
        selectItem(cacheIndex);

    }

    @Override
    public void setActive(boolean show) {
        this.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            if (trackListener != null) {
                trackListener.report(new TjInfo(4));
            }
            // There is no null check here, so bind must have run before the first show.
            selectItem(selectedIndex);
        }
    }

    /**
     * Presets take no seek bar input, so the progress is ignored.
     */
    @Override
    public void applyProgress(int level, boolean moveing) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.r1;
    }

    /**
     * 设置当前用户选择的滤镜
     */
    public void setFilterItem(FilterItemInfo info) {
        // Writes into slot 0 and saves it, then makes slot 0 current; nothing is applied here.
        PreStyleInfo preStyleInfo = styles.get(0);
        preStyleInfo.filterItemInfo = info;
        EffectConfig.savePreStyleConfig(preStyleInfo);
        resetSelection();
    }

    public void setSkin(SkinInfo info) {
        PreStyleInfo preStyleInfo = styles.get(0);
        preStyleInfo.skinInfo = info;
        EffectConfig.savePreStyleConfig(preStyleInfo);
        resetSelection();
    }

    public void setStyle(StyleInfo info) {
        PreStyleInfo preStyleInfo = styles.get(0);
        preStyleInfo.styleInfo = info;
        EffectConfig.savePreStyleConfig(preStyleInfo);
        resetSelection();
    }

    public void setOnDataChange(DataChangeListener<PreStyleInfo> l) {
        this.dataChangeListener = l;
    }

}
