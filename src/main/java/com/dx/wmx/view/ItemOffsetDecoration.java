/*
 * Sets horizontal item spacing in a RecyclerView by layout position in a repeating cycle of three:
 * 16dp on the outer edge of the first and third items and 10dp on the inner sides, with no
 * vertical offset.
 */
package com.dx.wmx.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;

public class ItemOffsetDecoration extends RecyclerView.ItemDecoration {

    private int itemOffset;

    public ItemOffsetDecoration() {
    }

    public ItemOffsetDecoration(int itemOffset) {
        this.itemOffset = itemOffset;
    }

    public ItemOffsetDecoration(@NonNull Context context, @DimenRes int itemOffsetId) {
        this(context.getResources().getDimensionPixelSize(itemOffsetId));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int px16 = SizeUtils.dp2px(16.0F);
        int px10 = SizeUtils.dp2px(10.0F);

        // Positions 0, 3, 6 take case 0; NO_POSITION (-1) gives -1 % 3 = -1 in Java, so no case
        // matches and outRect is left as given.
        int mod = parent.getChildLayoutPosition(view) % 3;
        switch (mod) {
            case 0:
                outRect.set(px16, 0, px10, 0);
                break;
            case 1:
                outRect.set(px10, 0, px10, 0);
                break;
            case 2:
                outRect.set(px10, 0, px16, 0);
                break;
        }

    }
}
