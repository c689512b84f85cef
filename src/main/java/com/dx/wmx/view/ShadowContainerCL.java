/*
 * ConstraintLayout that must hold exactly one child, centres it, and draws a filled rounded
 * rectangle with a Paint shadow layer behind it. Shadow colour, radius, offsets, padding, corner
 * radius and an on/off flag are read from the ShadowContainer styleable. onMeasure grows the
 * container so each side leaves room for the shadow, onLayout centres the child in that space, and
 * dispatchDraw paints the shape at the child's bounds before the children draw over it.
 * setDrawShadow turns the shape on or off at runtime.
 */
package com.dx.wmx.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dx.wmx.R;

public class ShadowContainerCL extends ConstraintLayout {
    /**
     * Read from XML with true as default; dispatchDraw checks it on every draw.
     */
    private boolean drawShadow;
    private final Paint shadowPaint;
    private final float cornerRadius;
    private final float shadowPadding;

    public ShadowContainerCL(Context context) {
        this(context, null);
    }

    public ShadowContainerCL(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowContainerCL(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int shadowColor;
        float shadowRadius, shadowDx, shadowDy;
        // The attributes are read by position within the styleable array, so the indices follow
        // the order of its attributes. Missing values fall back to red, 0 dimensions and true.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShadowContainer);
        shadowColor = typedArray.getColor(3, Color.RED);
        //阴影的半径
        shadowRadius = typedArray.getDimension(4, 0);
        //阴影的大小
        shadowPadding = typedArray.getDimension(2, 0);
        //圆角
        cornerRadius = typedArray.getDimension(1, 0);
        //水平偏移
        shadowDx = typedArray.getDimension(5, 0);
        //垂直偏移
        shadowDy = typedArray.getDimension(6, 0);

        drawShadow = typedArray.getBoolean(7, true);
        typedArray.recycle();
        //设置阴影画笔
        shadowPaint = new Paint();
        shadowPaint.setStyle(Paint.Style.FILL);
        shadowPaint.setAntiAlias(true);
        shadowPaint.setColor(shadowColor);
        // The shadow uses the fill colour itself, offset by shadowDx and shadowDy and blurred by
        // shadowRadius.
        shadowPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (drawShadow) {
            if (getLayerType() != LAYER_TYPE_SOFTWARE) {
                // The Paint shadow layer is drawn for this shape under software rendering, so the
                // layer type is switched once; later draws skip the call. Turning the shadow off
                // does not restore the previous layer type.
                setLayerType(LAYER_TYPE_SOFTWARE, null);
            }
            // Relies on onMeasure's one-child check; the shape is drawn exactly under the child's
            // current bounds.
            View contentView = getChildAt(0);

            int left = contentView.getLeft();
            int top = contentView.getTop();
            int right = contentView.getRight();
            int bottom = contentView.getBottom();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //21以上的版本直接canvas.drawRoundRect就能得到圆角，Android5.0以上默认支持
                canvas.drawRoundRect(left, top, right, bottom, cornerRadius, cornerRadius, shadowPaint);
            } else {
                //21以下的版本就只能以画path的方式实现圆角，这让阴影效果本身就出来了
                Path path = new Path();
                // Traces the outline counter-clockwise with a quarter arc at each corner. Example:
                // cornerRadius 8, left and top 10: start at (18,10), then sweep -90 degrees inside
                // the box (10,10,26,26) to reach (10,18) on the left edge.
                path.moveTo(left + cornerRadius, top);
                path.arcTo(new RectF(left, top, cornerRadius * 2 + left, cornerRadius * 2 + top), -90, -90, false);
                path.lineTo(left, bottom - cornerRadius);
                path.arcTo(new RectF(left, bottom - cornerRadius * 2, cornerRadius * 2 + left, bottom), 180, -90, false);
                path.lineTo(right - cornerRadius, bottom);
                path.arcTo(new RectF(right - cornerRadius * 2, bottom - cornerRadius * 2, right, bottom), 90, -90, false);
                path.lineTo(right, top + cornerRadius);
                path.arcTo(new RectF(right - cornerRadius * 2, top, right, top + cornerRadius * 2), 0, -90, false);
                path.close();
                canvas.drawPath(path, shadowPaint);
            }
        }
        // Drawing the shape first lets the child cover it, so mostly the shadow around its edges
        // shows.
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Places the child purely by centring; its constraints and margins play no part here.
        // Example: container 100 wide, child 60 wide gives left 20 and right 80; an odd difference
        // is cut by integer division.
        View child = getChildAt(0);
        int containerW = getMeasuredWidth();
        int containerH = getMeasuredHeight();
        int childW = child.getMeasuredWidth();
        int childH = child.getMeasuredHeight();
        child.layout((containerW - childW) / 2,
                (containerH - childH) / 2,
                (containerW + childW) / 2,
                (containerH + childH) / 2);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Children added without params wrap their content in both directions.
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ConstraintLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // XML children get ConstraintLayout params, so their margins are parsed and onMeasure's
        // cast to MarginLayoutParams holds.
        return new LayoutParams(getContext(), attrs);
    }

    /**
     * Params built from a plain LayoutParams become ConstraintLayout params, which are also
     * MarginLayoutParams, because onMeasure casts the child's params to that type.
     */
    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        //创建一个新的LayoutParams
        return new LayoutParams(p);
    }

    /**
     * MarginLayoutParams subclass whose four constructors pass straight to the super constructors.
     */
    static class ShadowMarginLayoutParams extends ViewGroup.MarginLayoutParams {

        public ShadowMarginLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public ShadowMarginLayoutParams(int width, int height) {
            super(width, height);
        }

        public ShadowMarginLayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public ShadowMarginLayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // ConstraintLayout's own measure runs first; its result is the starting size that the code
        // below adjusts.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() != 1)
            throw new IllegalStateException("子View只能有一个");

        int inputWidth, inputHeight, inputWidthMode, inputHeightMode, outputWidth, outputHeight, outputWidthMode = MeasureSpec.EXACTLY, outputHeightMode = MeasureSpec.EXACTLY;

        inputWidth = getMeasuredWidth();
        inputHeight = getMeasuredHeight();
        inputWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        inputHeightMode = MeasureSpec.getMode(heightMeasureSpec);
        int top, left, right, bottom;
        View child = getChildAt(0);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
        // Each side's inset is the larger of shadowPadding and a margin, plus one, truncated to
        // int. Example: shadowPadding 12.5 and margin 8 give 13.
        top = (int) (Math.max(shadowPadding, params.bottomMargin) + 1);
        left = (int) (Math.max(shadowPadding, params.leftMargin) + 1);
        right = (int) (Math.max(shadowPadding, params.rightMargin) + 1);
        bottom = (int) (Math.max(shadowPadding, params.topMargin) + 1);
        //在精确模式下获取到的size值才有用
        if (inputWidthMode == MeasureSpec.UNSPECIFIED) {
            // With no limit from the parent, the child gets the same unlimited spec.
            outputWidth = MeasureSpec.getSize(widthMeasureSpec);
            outputWidthMode = MeasureSpec.UNSPECIFIED;
        } else {
            // MATCH_PARENT gets an exact size and WRAP_CONTENT a ceiling of the width left after
            // the insets; a fixed width is passed as an exact size. Example: 300 measured, insets
            // 13 and 13, gives 274.
            if (params.width == LayoutParams.MATCH_PARENT) {
                //减去自己padding的空间，剩下的空间都是自View的
                outputWidth = inputWidth - left - right;
            } else if (LayoutParams.WRAP_CONTENT == params.width) {
                //减去自己padding的空间，剩下的空间都是自View的，但是最大不能超过这些
                outputWidth = inputWidth - left - right;
                outputWidthMode = MeasureSpec.AT_MOST;
            } else {
                outputWidth = params.width;
            }
        }
        if (inputHeightMode == MeasureSpec.UNSPECIFIED) {
            outputHeight = MeasureSpec.getSize(heightMeasureSpec);
            outputHeightMode = MeasureSpec.UNSPECIFIED;
        } else {
            if (params.height == LayoutParams.MATCH_PARENT) {
                //减去自己padding的空间，剩下的空间都是自View的
                outputHeight = inputHeight - bottom - top;
            } else if (LayoutParams.WRAP_CONTENT == params.height) {
                //减去自己padding的空间，剩下的空间都是自View的，但是最大不能超过这些
                outputHeight = inputHeight - bottom - top;
                outputHeightMode = MeasureSpec.AT_MOST;
            } else {
                outputHeight = params.height;
            }
        }

        int childWidthSpec = MeasureSpec.makeMeasureSpec(outputWidth, outputWidthMode);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(outputHeight, outputHeightMode);
        measureChild(child, childWidthSpec, childHeightSpec);
        //在精确模式下获取到的size值才有用
        inputWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        inputHeightMode = MeasureSpec.getMode(heightMeasureSpec);
        //子View的测量后的高度宽度
        int childHeight = child.getMeasuredHeight();
        int childWidth = child.getMeasuredWidth();
        // Under AT_MOST the container shrinks to wrap the child plus the insets.
        if (inputHeightMode == MeasureSpec.AT_MOST) {
            //自己的高度要适应子View大小
            inputHeight = top + childHeight + bottom;
        }
        if (inputWidthMode == MeasureSpec.AT_MOST) {
            inputWidth = right + childWidth + left;
        }
        //自己的宽度不能小于子View的，否则阴影显示不全
        if (inputWidth < childWidth + shadowPadding * 2) {
            inputWidth = (int) (childWidth + shadowPadding * 2);
        }
        //自己的高度不能小于子View的，否则阴影显示不全
        if (inputHeight < childHeight + shadowPadding * 2) {
            inputHeight = (int) (childHeight + shadowPadding * 2);
        }
        //计算好之后重设自己的大小
        if (inputHeight != getMeasuredHeight() || inputWidth != getMeasuredWidth()) {
            setMeasuredDimension(inputWidth, inputHeight);
        }
    }

    public void setDrawShadow(boolean drawShadow) {
        // Skips the redraw when nothing changes; postInvalidate may be called from any thread.
        if (this.drawShadow == drawShadow) return;
        this.drawShadow = drawShadow;
        //通知重绘
        postInvalidate();
    }
}
