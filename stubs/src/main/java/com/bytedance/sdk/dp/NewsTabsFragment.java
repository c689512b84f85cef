/* Stand-in for the Pangle content SDK (com.bytedance.sdk.dp, not served): the news tabs page as a plain list of placeholder news, no network. */
package com.bytedance.sdk.dp;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class NewsTabsFragment extends Fragment {
    static final int ITEM_COUNT = 10;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        for (int i = 1; i <= ITEM_COUNT; i++) {
            TextView item = new TextView(inflater.getContext());
            item.setText("News " + i);
            item.setTextColor(Color.BLACK);
            item.setPadding(32, 32, 32, 32);
            list.addView(item);
        }
        ScrollView scroll = new ScrollView(inflater.getContext());
        scroll.addView(list);
        return scroll;
    }
}
