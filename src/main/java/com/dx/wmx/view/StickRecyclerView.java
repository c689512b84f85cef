/*
 * A sticker picker with one tab per StickInfo category above a horizontal list of that category's
 * children. setData first restores saved download paths on a background thread, then builds the
 * tabs and selects the first one. Clicking a child reports its local file path to the callback at
 * once if the file is already saved. Otherwise it downloads the big picture through Glide, stores
 * the path both on the item and in a URL-to-path map saved through AccountUtils, and then reports
 * the path. Each row shows a download badge until its item has a local path.
 */
package com.dx.wmx.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.FileUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.dx.wmx.R;
import com.dx.wmx.data.bean.StickInfo;
import com.dx.wmx.databinding.ItemBeautyStickBinding;
import com.dx.wmx.databinding.LayoutStickRecyclerBinding;
import com.dx.wmx.tool.virtual.ResultCallback;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.util.List;
import java.util.Map;

import app.core.AccountUtils;
import com.blankj.utilcode.util.ScreenUtils;

public class StickRecyclerView extends LinearLayout {

    private StickAdapter adapter;
    /**
     * Assigned only when setData finishes, so it is null before that and selectTab returns without
     * doing anything.
     */
    private List<StickInfo> stickInfos;
    /**
     * Receives an absolute local file path. It may be null, so every caller checks it before use.
     */
    private ResultCallback<String> callback;
    private LayoutStickRecyclerBinding binding;

    public StickRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Downloads the file into Glide's disk cache. Both listener methods return false, so Glide
     * goes on with its normal handling. The callback runs only on success, so a failed download
     * leaves the item without a path and its badge still visible.
     */
    private void loadBigPic(StickInfo.Child child, ResultCallback<String> callback) {
        Glide.with(getContext()).downloadOnly().load(child.bigPicUrl).listener(new RequestListener<File>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                ToastUtils.showShort("下载失败");
                return false;
            }

            @Override
            public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                ToastUtils.showShort("下载成功");
                String path = resource.getAbsolutePath();
                // submit() reports on Glide's worker thread; the sticker view is made on the main one.
                if (callback != null) ThreadUtils.runOnUiThread(() -> callback.onResult(path));
                return false;
            }
        }).submit();
    }

    private void initViews(Context context) {
        binding.stickRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        adapter = new StickAdapter();
        binding.stickRecycler.setAdapter(adapter);
        binding.tabs.setTabMode(TabLayout.MODE_FIXED);
        binding.tabs.setTabGravity(TabLayout.GRAVITY_START);
        binding.tabs.setSelectedTabIndicator(null);
        adapter.setOnItemClickListener(this::onItemClick);
    }

    private void addTabs(List<StickInfo> stickInfos) {
        for (StickInfo stickInfo : stickInfos) {
            TabLayout.Tab tab = binding.tabs.newTab();
            // A ColorStateList takes the first state set that matches. The selected state must
            // come before the empty set, because the empty set matches every state and would hide
            // the selected colour.
            int[][] color = new int[][]{new int[]{android.R.attr.state_selected}, new int[]{}};
            TextView textView = new TextView(getContext());
            // Each tab is a quarter of the screen wide. For example, on a 1080-pixel screen each
            // tab is 270 pixels.
            textView.setLayoutParams(new FrameLayout.LayoutParams(ScreenUtils.getScreenWidth() / 4, ViewGroup.LayoutParams.WRAP_CONTENT));
            textView.setText(stickInfo.nameCn);
            ColorStateList tabTextColor = new ColorStateList(color, new int[]{0xFF33D6DC, 0xFF545B5B});
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            textView.setTextColor(tabTextColor);
            textView.setGravity(Gravity.CENTER);
            tab.setCustomView(textView);
            binding.tabs.addTab(tab);
        }
        // The listener is added after the tabs. The first addTab selects its tab before any
        // listener exists, which is why setData calls selectTab(0) itself.
        binding.tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * The position must be a valid index into the adapter's current list. Refreshing the row hides
     * its download badge.
     */
    private void applyLocalCache(int position, String localCacheFile) {
        adapter.getData().get(position).localCachePath = localCacheFile;
        adapter.notifyItemChanged(position);
        saveToCache(adapter.getData().get(position));
        if (callback != null) callback.onResult(localCacheFile);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        StickInfo.Child child = this.adapter.getData().get(position);
        if (TextUtils.isEmpty(child.localCachePath)) {
            // 下载大图
            loadBigPic(child, path -> {
                // The user may have switched tabs during the download, which replaces the
                // adapter's list. The index is therefore looked up again instead of reusing the
                // clicked position.
                int current = this.adapter.getData().indexOf(child);
                if (current >= 0) applyLocalCache(current, path);
                else {
                    // The child is no longer shown, so only the object is updated and no row is
                    // refreshed. The new path is still saved and reported.
                    child.localCachePath = path;
                    saveToCache(child);
                    if (callback != null) callback.onResult(path);
                }
            });
        } else if (callback != null) callback.onResult(child.localCachePath);
    }

    private void selectTab(int position) {
        // Clicks can arrive before setData finishes or when it was given an empty list. A position
        // past the end is also ignored.
        if (stickInfos == null || stickInfos.size() < 1) return;
        if (position >= stickInfos.size()) return;
        for (int i = 0; i < stickInfos.size(); i++) {
            StickInfo stickInfo = stickInfos.get(i);
            if (position == i) {
                stickInfo.check = true;
                // Replaces the shown children with this category's list. Only the matching
                // category is marked as checked.
                adapter.setList(stickInfo.children);
                adapter.notifyDataSetChanged();
            } else stickInfo.check = false;
        }
    }

    /**
     * Reads the whole map, adds one entry and writes it back on an IO thread. The class-level lock
     * makes saves from quick repeated clicks run one at a time, so one save does not overwrite
     * another's entry.
     */
    private void saveToCache(StickInfo.Child stickChild) {
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                synchronized (StickRecyclerView.class) {
                    Map<String, String> cache = AccountUtils.getPicCache();
                    // The map is keyed by the big picture URL, the same key that setData looks up.
                    cache.put(stickChild.bigPicUrl, stickChild.localCachePath);
                    AccountUtils.savePicCache(cache);
                }
                return null;
            }

            @Override
            public void onSuccess(Object result) {
            }
        });
    }

    /**
     * The background step changes the children of the given list in place. onSuccess then builds
     * the tabs on the main thread.
     */
    public void setData(List<StickInfo> infos) {
        ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<List<StickInfo>>() {
            @Override
            public List<StickInfo> doInBackground() throws Throwable {
                Map<String, String> cache = AccountUtils.getPicCache();
                boolean needResave = false;
                // Restore cached paths; drop entries whose file no longer exists
                for (StickInfo info : infos) {
                    for (StickInfo.Child child : info.children) {
                        // A cached path whose file has been deleted is removed from the map and
                        // not applied. For example, if two of ten entries are missing, both are
                        // dropped and the map is written once after the loop.
                        if (cache.containsKey(child.bigPicUrl)) {
                            String url = cache.get(child.bigPicUrl);
                            if (FileUtils.isFileExists(url)) child.localCachePath = url;
                            else {
                                needResave = true;
                                cache.remove(child.bigPicUrl);
                            }
                        }
                    }
                }
                // The map is written back only when entries were removed, so a run where every
                // file exists writes nothing.
                if (needResave) AccountUtils.savePicCache(cache);
                return infos;
            }

            @Override
            public void onSuccess(List<StickInfo> result) {
                // The same list is stored that the background step already filled with paths.
                stickInfos = infos;
                addTabs(infos);
                selectTab(0);
            }
        });
    }

    public void setStickCallback(ResultCallback<String> callback) {
        this.callback = callback;
    }

    public StickRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is attached to this view, and the returned root is bound. The binding must
        // exist before initViews reads its children.
        View view = StickRecyclerView.inflate(context, R.layout.layout_stick_recycler, this);
        binding = LayoutStickRecyclerBinding.bind(view);
        initViews(context);
    }

    public static class StickAdapter extends BaseQuickAdapter<StickInfo.Child, BaseDataBindingHolder<ItemBeautyStickBinding>> {

        public StickAdapter() {
            super(R.layout.item_beauty_stick);
        }

        @Override
        protected void convert(@NonNull BaseDataBindingHolder<ItemBeautyStickBinding> holder, StickInfo.Child item) {
            ItemBeautyStickBinding binding = holder.getDataBinding();
            // The data binding can be null when the row layout is not bound, so the row is left
            // unfilled.
            if (binding == null) return;
            Glide.with(getContext()).load(item.smallPicUrl).into(binding.ivPic);
            // The download badge shows only while the item has no local file path.
            binding.ivDownload.setVisibility(TextUtils.isEmpty(item.localCachePath) ? VISIBLE : GONE);
        }
    }
}
