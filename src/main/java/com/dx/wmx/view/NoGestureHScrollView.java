package com.dx.wmx.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * A horizontal scroll view the finger cannot scroll: it moves only when the code scrolls it,
 * while taps still reach its children.
 */
public class NoGestureHScrollView extends HorizontalScrollView {
    public NoGestureHScrollView(Context context) {
        super(context);
    }

    public NoGestureHScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoGestureHScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
