/*
 * Draws a speech bubble: a filled rounded body, a triangular pointer on one side, and one line of
 * text centred in the body. The constructor reads the styled attributes and sets up a single Paint
 * that body, pointer and text all share, with its colour switched during each draw. onSizeChanged
 * and setText both work out a bubble width and call buildBubblePath, which rebuilds bodyRect, the
 * pointer path and, when enabled, shadowRect. onDraw only paints those shapes, so it depends on a
 * size change having happened first.
 */
package com.dx.wmx.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;
import com.dx.wmx.R;

/**
 * Description: 聊天气泡 带文本
 */
public class BubbleTextView extends View {

    /**
     * Constant order matters because the constructor picks the constant by the integer attribute,
     * so 0 is LEFT and 3 is BOTTOM; a value outside 0..3 throws ArrayIndexOutOfBoundsException.
     */
    enum Direction {LEFT, TOP, RIGHT, BOTTOM}

    private Paint paint;           // 绘制气泡的画笔
    private RectF bodyRect;        // 主体矩形，不含箭头
    private RectF shadowRect;      // 主体右上角的直角区域
    private Path path;             // 绘制路径
    private Paint.FontMetrics fontMetrics;

    // 自定义属性
    private int bgColor;
    private int textColor;
    private String text;
    private float textSize;
    private float cornerRadius;    // 图形的圆角
    private Direction direction;   // 气泡指示箭头方向
    private float arrowPosition;   // 箭头位置，按边长的比例
    private float arrowWidth;      // 箭头宽度
    private float arrowLength;     // 箭头长度
    private boolean hasShadow;     // 主体右上角是否绘制为直角
    private int measuredWidth;
    private int viewHeight;



    public BubbleTextView(Context context) {
        this(context, null);
    }

    public BubbleTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Values are read by index into the styled array; each getter's second argument is the
        // fallback used when the attribute is absent, and dimension fallbacks are converted from
        // dp to pixels.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.z5);
        text = ta.getString(7);
        textColor = ta.getColor(8, 0xffffffff);
        bgColor = ta.getColor(4, 0xffff0000);
        textSize = ta.getDimension(9, SizeUtils.dp2px(10f));
        cornerRadius = ta.getDimension(6, SizeUtils.dp2px(5f));
        arrowPosition = ta.getFloat(3, 0.5f);
        arrowWidth = ta.getDimension(0, SizeUtils.dp2px(5f));
        arrowLength = ta.getDimension(1, SizeUtils.dp2px(3f));
        direction = Direction.values()[ta.getInt(2, 0)];
        hasShadow = ta.getBoolean(5, false);
        ta.recycle();
        initPaint(context);
    }

    /**
     * 初始化画笔
     */
    private void initPaint(Context context) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(bgColor);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        // Metrics are taken once for textSize, which is not reassigned after construction, so they
        // stay valid for every draw.
        fontMetrics = new Paint.FontMetrics();
        paint.getFontMetrics(fontMetrics);
    }

    /**
     * 构建气泡路径
     */
    public void buildBubblePath(int width, int height) {
        // Each call allocates a fresh path and body, so no geometry from an earlier size or text
        // survives. The pointer takes arrowLength from the chosen side and the body fills the
        // rest: LEFT with width 100, height 40, arrowPosition 0.5, arrowWidth 10 and arrowLength 6
        // gives arrowY 20, a body from x 6 to 100, and a triangle with tip (0,20) and base corners
        // (6,25) and (6,15).
        path = new Path();
        bodyRect = new RectF();
        if (direction == Direction.LEFT) { // 左，箭头是竖着的
            float arrowY = arrowPosition * height;
            bodyRect.set(arrowLength, 0, width, height);
            path.moveTo(0, arrowY);
            path.lineTo(arrowLength, arrowY + arrowWidth / 2);
            path.lineTo(arrowLength, arrowY - arrowWidth / 2);
            path.close();
        } else if (direction == Direction.TOP) {
            float arrowX = arrowPosition * width;
            // 主体从箭头长度处开始绘制
            bodyRect.set(0, arrowLength, width, height);
            path.moveTo(arrowX, 0);
            path.lineTo(arrowX - arrowWidth / 2, arrowLength);
            path.lineTo(arrowX + arrowWidth / 2, arrowLength);
            path.close();
        } else if (direction == Direction.RIGHT) { // 右
            float arrowY = arrowPosition * height;
            bodyRect.set(0, 0, width - arrowLength, height);
            // The tip sits at the width passed in; when text is set this is the measured bubble
            // width, not the view width, so the bubble hugs its text from the left edge.
            path.moveTo(width, arrowY);
            path.lineTo(width - arrowLength, arrowY + arrowWidth / 2);
            path.lineTo(width - arrowLength, arrowY - arrowWidth / 2);
            path.close();
        } else { // 底部
            float arrowX = arrowPosition * width; // 箭头水平位置
            bodyRect.set(0, 0, width, height - arrowLength); // 留出的箭头的高度
            path.moveTo(arrowX, height);
            path.lineTo(arrowX - arrowWidth / 2, height - arrowLength);
            path.lineTo(arrowX + arrowWidth / 2, height - arrowLength);
            path.close();
        }

        if (hasShadow) {
            // A square of side 2 * cornerRadius in the body's top-right corner; painted over the
            // rounded body, it squares off that one corner.
            shadowRect = new RectF(bodyRect.right - cornerRadius * 2, bodyRect.top, bodyRect.right, bodyRect.top + cornerRadius * 2);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The colour is reset on every draw because the previous draw left the text colour on the
        // shared paint.
        paint.setColor(bgColor);
        canvas.drawRoundRect(bodyRect, cornerRadius, cornerRadius, paint); // 主体
        if (hasShadow && null != shadowRect)
            canvas.drawRect(shadowRect, paint); // 右上角直角
        canvas.drawPath(path, paint); // 指示箭头
        // 绘制文字
        float halfTextHeight = (fontMetrics.ascent + fontMetrics.descent) / 2;
        paint.setColor(textColor);
        // Ascent is negative and descent positive; with ascent -28 and descent 7, halfTextHeight
        // is -10.5, so the baseline lands 10.5 below centre and the glyphs' vertical midpoint sits
        // on centerY. CENTER alignment makes centerX the horizontal midpoint.
        if (text != null)
            canvas.drawText(text, bodyRect.centerX(), bodyRect.centerY() - halfTextHeight, paint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The height is kept so setText can rebuild the path later without a new size event.
        viewHeight = h;
        // For non-bottom arrows the bubble width follows the text width plus SizeUtils.dp2px(10f), not the
        // view width.
        if (!TextUtils.isEmpty(text) && direction != Direction.BOTTOM) // 非底部箭头时按文字宽度计算
            measuredWidth = (int) (paint.measureText(text) + SizeUtils.dp2px(10f));  // 计算宽度
        else
            measuredWidth = w;
        // If the text measures 50 px and dp2px(10f) returns 30, the bubble is 80 px wide whatever
        // w is; empty text or a BOTTOM arrow uses the full view width.
        buildBubblePath(measuredWidth, viewHeight);
    }

    public void setText(String text) {
        this.text = text;
        // Recomputes measuredWidth and the path for the new text, then redraws.
        if (!TextUtils.isEmpty(text) && direction != Direction.BOTTOM)
            measuredWidth = (int) (paint.measureText(text) + SizeUtils.dp2px(10f));
        else
            measuredWidth = getWidth();
        // Before the first layout, viewHeight and getWidth() are both 0, so the path is built with
        // zero size until onSizeChanged runs.
        buildBubblePath(measuredWidth, viewHeight);
        // Schedules a redraw through the view's message queue instead of drawing immediately.
        postInvalidate();
    }

}
