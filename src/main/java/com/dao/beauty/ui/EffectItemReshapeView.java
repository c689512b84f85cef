/*
 * Horizontal picker of skin items whose seek bar edits the level of the chosen item. bind stores
 * the skin controller, the seek-bar host and the reporter, then loads the items. A click runs
 * selectItem, which sets the seek bar to the item's level, and the seek bar's value returns
 * through applyProgress. Each progress change rebuilds a SkinInfo from all items and applies it,
 * saving and notifying only when moveing is set. bind must run before selectItem or applyProgress,
 * because both use the fields it sets.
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
import com.dao.beauty.entity.SkinInfo;
import com.dao.beauty.entity.TjInfo;
import com.dao.beauty.handler.BeautyUtil;

import java.util.List;

import core.DataChangeListener;
import app.core.EffectConfig;
import app.core.SeekBarHost;
import app.core.EffectParams;
import app.core.EffectController;
import app.core.EffectItem;

public class EffectItemReshapeView extends BaseView implements EffectItem {
    private EffectParams trackListener;
    private EffectItemAdapter adapter;
    private SeekBarHost effectController;
    private EffectController skinSaver;
    private DataChangeListener<SkinInfo> dataChangeListener;
    /**
     * Adapter position of the current item. showSkin keeps it, so a replacement list must be at
     * least this long.
     */
    private int selectedIndex = 0;

    public EffectItemReshapeView(@NonNull Context context) {
        super(context);
    }

    public EffectItemReshapeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EffectItemReshapeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initListeners() {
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

    /**
     * Saves the freshly built items as a SkinInfo before showing them, so the stored config
     * matches the list.
     */
    private void loadItems(boolean usePer) {
        List<EffectItemUiInfo> skinItems = EffectConfig.buildSkinItems(usePer);
        EffectConfig.saveSkinConfig(EffectConfig.skinInfoFromItems(skinItems));
        adapter.setItems(skinItems);
    }

    private void onItemClick(View view, int position) {
        if (trackListener != null) {
            // Looks up the tapped item's name for the report with code 1 before the selection
            // changes.
            EffectItemUiInfo info = adapter.getItems().get(position);
            trackListener.report(new TjInfo(1, getResources().getString(info.nameId)));
        }
        selectItem(position);
    }

    private void selectItem(int position) {
        selectedIndex = position;
        adapter.setSelectedPos(selectedIndex);
        EffectItemUiInfo info = adapter.getItems().get(selectedIndex);
        // Only the progress is set, with a flag that is always true. Unlike the face picker, no
        // value span is passed.
        effectController.setSeekProgress(EffectConfig.toIntLevel(info.level), true);
        // A full refresh makes the old and the new selected rows rebind.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void bind(EffectController skinSaver, SeekBarHost effectController, EffectParams trackListener) {
        this.skinSaver = skinSaver;
        this.effectController = effectController;
        this.trackListener = trackListener;
        loadItems(false);
    }

    @Override
    public void setActive(boolean show) {
        this.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            if (trackListener != null) {
                trackListener.report(new TjInfo(1));
            }
            // Selecting again on show makes the seek bar reflect the current item once more.
            if (selectedIndex != -1) {
                selectItem(selectedIndex);
            }
        }
    }

    @Override
    public void applyProgress(int level, boolean moveing) {
        List<EffectItemUiInfo> skinItems = adapter.getItems();
        // Returns early until items are loaded.
        if (BeautyUtil.isEmpty(skinItems)) {
            return;
        }
        EffectItemUiInfo info = skinItems.get(selectedIndex);
        info.level = EffectConfig.toFloatLevel(level);
        // The SkinInfo is built from all items, so each change resends every skin level.
        SkinInfo skinInfo = EffectConfig.skinInfoFromItems(skinItems);
        skinSaver.applySkin(skinInfo);
        // When moveing is false the skin is applied but neither saved nor reported.
        if (moveing) {
            EffectConfig.saveSkinConfig(skinInfo);
            if (dataChangeListener != null) {
                dataChangeListener.onChange(skinInfo);
            }
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.r1;
    }

    public void showSkin(SkinInfo info) {
        // Replaces the items without applying or saving them, and without moving the selection or
        // the seek bar.
        List<EffectItemUiInfo> skinItems = EffectConfig.toSkinItems(info);
        adapter.setItems(skinItems);
        adapter.notifyDataSetChanged();
    }

    public void setOnDataChange(DataChangeListener<SkinInfo> l) {
        this.dataChangeListener = l;
    }

    public void setTakePic(boolean takePic) {
        adapter.setTakePic(takePic);
    }

}
