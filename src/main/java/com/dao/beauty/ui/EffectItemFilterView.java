/*
 * Horizontal filter picker whose seek bar sets the strength of the chosen filter. bind loads the
 * option list for the adapter and a FilterInfo. In that FilterInfo, index marks the current choice
 * and infos holds a FilterItemInfo per position. The same position is used for both lists.
 * selectItem and applyProgress apply the chosen entry through the controller and save the whole
 * FilterInfo through EffectConfig.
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
import com.dao.beauty.entity.TjInfo;

import java.util.List;

import core.DataChangeListener;
import app.core.EffectConfig;
import app.core.SeekBarHost;
import app.core.EffectParams;
import app.core.EffectController;
import app.core.EffectItem;
import app.core.FilterOption;

public class EffectItemFilterView extends BaseView implements EffectItem {
    private EffectParams trackListener;
    private EffectItemFilterAdapter adapter;
    private SeekBarHost effectController;
    private EffectController itemSaver;
    /**
     * Current filter state: index is the selected position and infos holds the per-filter levels.
     */
    private FilterInfo filterInfo;
    private DataChangeListener<FilterItemInfo> dataChangeListener;

    public EffectItemFilterView(@NonNull Context context) {
        super(context);
    }

    public EffectItemFilterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EffectItemFilterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initViews() {
        RecyclerView list = findViewById(R.id.f7);
        list.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        adapter = new EffectItemFilterAdapter(getContext());
        list.setAdapter(adapter);
        adapter.setOnItemClickListener((v, pos) -> onItemClick(v, pos));
    }

    @Override
    protected void initListeners() {
    }

    private void onItemClick(View view, int position) {
        if (trackListener != null) {
            // Reads the tapped position, so the report names the filter chosen by this click.
            FilterItemInfo filterInfo = this.filterInfo.infos.get(position);
            trackListener.report(new TjInfo(3, filterInfo.name));
        }
        selectItem(position);
    }

    private void selectItem(int position) {
        // The index is written before saveFilterConfig so that the saved config records this
        // choice.
        filterInfo.index = position;
        // This local shadows the field; this.filterInfo still refers to the FilterInfo that holds
        // the index.
        FilterItemInfo filterInfo = this.filterInfo.infos.get(position);
        itemSaver.applyFilter(filterInfo);
        EffectConfig.saveFilterConfig(this.filterInfo);
        adapter.setSelectedPos(this.filterInfo.index);
        adapter.notifyDataSetChanged();
        // The flag is false only at position 0, e.g. selecting position 3 passes true.
        effectController.setSeekProgress(EffectConfig.toIntLevel(filterInfo.level), this.filterInfo.index != 0);
    }

    @Override
    public void bind(EffectController itemSaver, SeekBarHost effectController, EffectParams trackListener) {
        this.itemSaver = itemSaver;
        this.effectController = effectController;
        this.trackListener = trackListener;
        List<FilterOption> list = EffectConfig.getFilterList();
        // filterInfo stays null until here; setActive checks for that, the other methods
        // assume bind ran.
        filterInfo = EffectConfig.loadFilterInfo(list);
        adapter.setItems(list);
    }

    @Override
    public void setActive(boolean show) {
        this.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            if (trackListener != null) {
                trackListener.report(new TjInfo(3));
            }
            if (filterInfo != null) {
                // Reapplies the stored choice on show, so the applied filter and the seek bar
                // match the saved index.
                selectItem(filterInfo.index);
            }
        }
    }

    @Override
    public void applyProgress(int level, boolean moveing) {
        // Only the selected entry's level changes. The filter is applied on every call, while
        // saving and the listener wait for moveing.
        FilterItemInfo info = this.filterInfo.infos.get(filterInfo.index);
        info.level = EffectConfig.toFloatLevel(level);
        itemSaver.applyFilter(info);
        if (moveing) {
            EffectConfig.saveFilterConfig(filterInfo);
            if (dataChangeListener != null) {
                dataChangeListener.onChange(info);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.r1;
    }

    /**
     * 设置当前用户选择的滤镜
     */
    public void setSelectedInfo(FilterItemInfo info) {
        // Matches by name, so info.name must not be null. The first match takes info's level and
        // becomes the current index.
        for (int i = 0; i < filterInfo.infos.size(); i++) {
            FilterItemInfo local = filterInfo.infos.get(i);
            if (info.name.equals(local.name)) {
                local.level = info.level;
                filterInfo.index = i;
                adapter.setSelectedPos(i);
                break;
            }
        }
        // Refreshes even when no name matched, in which case the index and the selection stay as
        // they were. The filter is neither applied nor saved here.
        adapter.notifyDataSetChanged();
    }

    public void setOnDataChange(DataChangeListener<FilterItemInfo> l) {
        this.dataChangeListener = l;
    }
}
