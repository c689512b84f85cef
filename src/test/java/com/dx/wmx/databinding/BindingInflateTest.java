package com.dx.wmx.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import com.dx.wmx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingInflateTest {
    @Test
    public void bindingsFindTheirViewsInTheirLayouts() {
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

        // q2 includes G2 twice (ids H8, I8): each include gets its own binding.
        ItemDialogGuideWxBinding guide = ItemDialogGuideWxBinding.inflate(inflater);
        assertNotSame(guide.layout1.getRoot(), guide.layout2.getRoot());
        assertEquals(R.id.I8, guide.layout2.getRoot().getId());
        assertNotNull(guide.layout2.tvNum);

        // K2 is an alias of layout_stick_recycler (a Material TabLayout over a RecyclerView).
        LayoutStickRecyclerBinding stick = LayoutStickRecyclerBinding.inflate(inflater);
        assertNotNull(stick.tabs);
        assertNotNull(stick.stickRecycler);

        // The sticker handles are decoded with BitmapFactory, so they must be real bitmaps.
        Resources res = RuntimeEnvironment.getApplication().getResources();
        assertNotNull(BitmapFactory.decodeResource(res, com.dao.beauty.R.mipmap.g));
        assertNotNull(BitmapFactory.decodeResource(res, R.mipmap.ic_wechat_shortcut));
    }
}
