/*
 * Records where a target view sits: its context, its parent, the view itself and its index in that
 * parent. LoadController reads these to insert a LoadLayout in the same slot.
 */
package com.dx.wmx.tool.load.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

//目标参考,根View信息
public class TargetContext {
    private Context context;
    /**
     * May be null; LoadController then skips inserting the LoadLayout.
     */
    private ViewGroup parentView;//根View的父布局
    private View oldContent;//参考View
    /**
     * Passed to addView so the LoadLayout takes this position among the parent's children.
     */
    private int childIndex;//子View索引

    //记录当前的View将要如何替换到LoadLayout中
    public TargetContext(Context context, ViewGroup parentView, View oldContent, int childIndex) {
        this.context = context;
        this.parentView = parentView;
        this.oldContent = oldContent;
        this.childIndex = childIndex;
    }

    int getChildIndex() {
        return childIndex;
    }

    public Context getContext() {
        return context;
    }

    View getOldContent() {
        return oldContent;
    }

    ViewGroup getParentView() {
        return parentView;
    }
}
