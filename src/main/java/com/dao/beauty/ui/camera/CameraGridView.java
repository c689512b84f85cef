/*
 * Draws two vertical and two horizontal white lines, 1 dp thick, across the whole view at 30% and
 * 70% of its width and height. The size cached by onSizeChanged drives onDraw. For a 1000×600 view
 * the lines fall at x = 300 and 700 and y = 180 and 420.
 */
package com.dao.beauty.ui.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;

public class CameraGridView extends View {
    private int viewWidth;
    private int viewHeight;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float ratioX = 0.3f;
    private float ratioY = 0.3f;

    public CameraGridView(Context context) {
        this(context, null);
    }

    public CameraGridView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraGridView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStrokeWidth(SizeUtils.dp2px(1F));
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFFFFFFFF);
    }

    /**
     * Until the first layout reports a size, viewWidth and viewHeight stay 0, so every line
     * collapses to the origin.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawLine(viewWidth * ratioX, 0, viewWidth * ratioX, viewHeight, paint);
        canvas.drawLine(viewWidth * (1 - ratioX), 0, viewWidth * (1 - ratioX), viewHeight, paint);
        canvas.drawLine(0, viewHeight * ratioY, viewWidth, viewHeight * ratioY, paint);
        canvas.drawLine(0, viewHeight * (1 - ratioY), viewWidth, viewHeight * (1 - ratioY), paint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewWidth = w;
        this.viewHeight = h;
    }
}
