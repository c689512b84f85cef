/*
 * Draws an image clipped to a rounded rectangle. setRadius stores eight radii, and onDraw builds a
 * path from them and clips the canvas before the normal image drawing. Without radii it draws like
 * a plain ImageView.
 */
package com.dx.wmx.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.Arrays;

public class RoundAngleImageView extends ImageView {

    private float[] radii;
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();

    public RoundAngleImageView(Context context) {
        this(context, null);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (radii != null && radii.length == 8) {
            int w = getMeasuredWidth();
            int h = getMeasuredHeight();
            // Needed room: top-left plus top-right x radii across, top-left plus bottom-left y
            // radii down. With radius 10 everywhere both are 20, so a 15-pixel-wide view skips the
            // clip.
            float rw = radii[0] + radii[2];
            float rh = radii[1] + radii[7];
            clipPath.rewind();
            if (w >= rw && h > rh) {
                rect.set(0, 0, w, h);
                clipPath.addRoundRect(rect, radii, Path.Direction.CW);
                canvas.clipPath(clipPath);
            }
        }
        super.onDraw(canvas);
    }

    public void setRadius(float radius) {
        radii = new float[8];
        Arrays.fill(radii,radius);
    }

    /**
     * 设置圆角半径
     *
     * @param r 圆角半径 左上，右上，右下，左下
     */
    public void setRadius(float[] r) {
        radii = new float[8];
        // Copies the first eight values, read by addRoundRect as x/y pairs per corner, so r needs
        // at least eight entries.
        System.arraycopy(r, 0, radii, 0, radii.length);
    }
}
