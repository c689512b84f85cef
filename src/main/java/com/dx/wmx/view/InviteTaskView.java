/*
 * Draws an invite progress bar: a grey base line, an active line up to the current count, and an
 * icon with an "邀请N人" label at each milestone. Styled attributes set the colours, text size,
 * stroke width and two icon resources, and initPaints sizes the icons and widens the horizontal
 * padding by half an icon. onSizeChanged records the size, installs fixed data (count 3,
 * milestones 1, 7, 15, 35) and calls layoutPoints, which computes node positions, the last reached
 * index and the progress end X that onDraw reads. setData swaps the data and repeats that layout
 * using the size already recorded.
 */
package com.dx.wmx.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.dx.wmx.R;

/**
 * 邀请任务进度条
 */
public class InviteTaskView extends View {
    /** 自定义属性 */
    private float strokeWidth;
    private float textSize;
    private int textColor;
    private int inactiveColor;
    private int activeColor;
    private int inactiveIconRes;
    private int activeIconRes;
    /**
     * Largest side of either icon in pixels once both icons load; otherwise it keeps the 10dp
     * default.
     */
    private float iconSize;
    private float heightRatio;          // 节点所在高度占View高度的比例
    /**
     * Inset of the first and last node from the content edges: 10dp, plus half the icon size when
     * both icons load.
     */
    private int horizontalPadding;


    private int viewWidth;       // View宽度
    private int contentWidth;    // 内容宽度
    private int viewHeight;      // View高度

    private Paint linePaint;
    private Paint textPaint;
    private Paint bitmapPaint;
    private Paint.FontMetrics fontMetrics;


    private float lineY;                // 基准线Y
    private float progressEndX;            // 已进行的位置（X）
    private Bitmap activeBitmap;
    private Bitmap inactiveBitmap;

    // 参数
    private InviteProgress progressData;

    // 记录各个点位置
    private PointF[] pointPositions;
    // 记录已达到的最后一个节点下标
    private int reachedIndex;

    /**
     * count is the current total; milestones should hold at least two ascending thresholds, since
     * layoutPoints divides the width by length minus one.
     */
    public static final class InviteProgress {
        public int count;
        public int[] milestones;
    }

    public InviteTaskView(Context context) {
        this(context, null);
    }

    public InviteTaskView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InviteTaskView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 默认值
        horizontalPadding = SizeUtils.dp2px(10.0F);
        heightRatio = 0.7f;
        iconSize = horizontalPadding;

        // 初始化数据值
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.cj);
        // Attributes are read by index within the cj styleable; a missing icon gives 0, which
        // turns off icon loading in initPaints.
        activeIconRes = typedArray.getResourceId(2, 0);
        inactiveIconRes = typedArray.getResourceId(5, 0);
        activeColor = typedArray.getColor(1, Color.GREEN);
        inactiveColor = typedArray.getColor(4, Color.GRAY);
        textColor = typedArray.getColor(6, Color.BLACK);
        textSize = typedArray.getDimension(7, SizeUtils.dp2px(12.0F));
        strokeWidth = typedArray.getDimension(3, SizeUtils.dp2px(2.0F));
        typedArray.recycle();
        initPaints(context);
    }

    /** 分配点坐标 */
    private void layoutPoints() {
        // Number of gaps between nodes; e.g. 4 milestones give 3 equal segments.
        int step = progressData.milestones.length - 1;
        int segmentWidth = contentWidth - horizontalPadding * 2;
        float segmentFloat = segmentWidth / (float) step;
        pointPositions = new PointF[step + 1];
        // Stays -1 when the count is below every threshold.
        reachedIndex = -1;
        for (int i = 0; i < pointPositions.length; i++) {
            pointPositions[i] = new PointF();
            pointPositions[i].x = horizontalPadding + i * segmentFloat + getPaddingLeft();
            pointPositions[i].y = viewHeight * heightRatio;
            // Keeps the last index whose threshold is met, which for ascending milestones is the
            // highest one reached.
            if (progressData.count >= progressData.milestones[i]) {
                reachedIndex = i;
            }
        }
        // 已达到最后一个节点时进度线画满
        if (reachedIndex >= pointPositions.length - 1) {
            // Once the final milestone is reached, the active line covers the full content width.
            progressEndX = contentWidth + getPaddingLeft();
        } else if (reachedIndex < 0) {
            progressEndX = getPaddingLeft();
        } else {
            float segmentStart = pointPositions[reachedIndex].x;
            float segmentEnd = pointPositions[reachedIndex + 1].x;
            // The line starts at the right edge of the reached icon, and the icon width is
            // subtracted from the span so it fills only the gap between icons.
            float segmentStartWidth = segmentStart + iconSize / 2f;
            int segment = progressData.milestones[reachedIndex + 1] - progressData.milestones[reachedIndex];
            int currentBar = progressData.count - progressData.milestones[reachedIndex];
            // E.g. content width 600, padding 30, icon 20, count 3: nodes at 30, 210, 390, 570;
            // reached index 0; end X is 40 + 2/6 × 160 ≈ 93.3.
            progressEndX = segmentStartWidth + (float) currentBar / segment * (segmentEnd - segmentStart - iconSize);
        }
    }

    private void drawMilestones(Canvas canvas) {
        // 画各节点
        if (activeBitmap == null || inactiveBitmap == null) {
            return;
        }
        for (int i = 0; i < pointPositions.length; i++) {
            String milest = "邀请" + progressData.milestones[i] + "人";
            // Nodes up to and including reachedIndex use the active icon, and the rest use the
            // inactive one.
            if (i > reachedIndex) {
                drawMilestone(canvas, milest, pointPositions[i], inactiveBitmap);
            } else {
                drawMilestone(canvas, milest, pointPositions[i], activeBitmap);
            }
        }
    }

    private void drawBaseLine(Canvas canvas) {
        // 画未完成线
        linePaint.setColor(inactiveColor);
        canvas.drawLine(getPaddingLeft(), lineY, contentWidth + getPaddingLeft(), lineY, linePaint);
    }

    private void drawProgressLine(Canvas canvas) {
        // A count of zero or less draws no active line, matching the reachedIndex -1 case.
        if (progressData.count <= 0) {
            return;
        }
        // 画完成线
        linePaint.setColor(activeColor);
        canvas.drawLine(getPaddingLeft(), lineY, progressEndX, lineY, linePaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Order sets the layering: base line, then progress over it, then icons and labels on top.
        drawBaseLine(canvas);
        drawProgressLine(canvas);
        drawMilestones(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        viewWidth = w;
        viewHeight = h;
        contentWidth = viewWidth - getPaddingLeft() - getPaddingRight();
        // Matches the node Y in layoutPoints because both use heightRatio.
        lineY = viewHeight * heightRatio;

        // Each size change installs this fixed data and lays it out, replacing anything set
        // earlier through setData.
        progressData = new InviteProgress();
        progressData.count = 3;
        progressData.milestones = new int[]{1, 7, 15, 35};
        layoutPoints();
    }

    private void drawMilestone(Canvas canvas, String text, PointF position, Bitmap ivTick) {
        // Centres the icon on the node point.
        canvas.drawBitmap(ivTick, position.x - ivTick.getWidth() / 2f, position.y - ivTick.getHeight() / 2f, bitmapPaint);
        // Offset that centres text vertically on a given y, since ascent is negative; labels
        // centre at 30% of the height, above nodes at 70%.
        float baseline = -(fontMetrics.ascent + fontMetrics.descent) / 2;
        canvas.drawText(text, position.x, viewHeight * 0.3f + baseline, textPaint);
    }

    private void initPaints(Context context) {
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStrokeWidth(strokeWidth);
        linePaint.setStyle(Paint.Style.FILL);
        // Round caps make both line ends rounded instead of square.
        linePaint.setStrokeCap(Paint.Cap.ROUND);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        fontMetrics = new Paint.FontMetrics();
        // Metrics are captured once here, so they reflect only the initial text size.
        textPaint.getFontMetrics(fontMetrics);

        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // 初始化图标
        if (activeIconRes != 0 && inactiveIconRes != 0) {
            // Both icons are needed; iconSize becomes the largest width or height of the two.
            activeBitmap = ImageUtils.getBitmap(activeIconRes);
            inactiveBitmap = ImageUtils.getBitmap(inactiveIconRes);
            iconSize = Math.max(
                    Math.max(activeBitmap.getWidth(), activeBitmap.getHeight()),
                    Math.max(inactiveBitmap.getWidth(), inactiveBitmap.getHeight())
            );
            // 算上padding
            horizontalPadding += (iconSize / 2f);
        }
    }

    public void setData(InviteProgress progress) {
        // Relayout must run before invalidate so onDraw uses positions for the new data.
        progressData = progress;
        layoutPoints();
        invalidate();
    }
}
