/*
 * Shows a bitmap sticker on screen that the user can drag, scale, rotate, delete or double-tap,
 * drawing a white outline with a delete icon and a scale icon at two corners while the sticker is
 * active. One Matrix holds all placement; each gesture changes it with a post-operation and then
 * maps the fixed basePoints into mappedPoints, and drawing, hit testing and later gestures all
 * read mappedPoints. Touch events go to a GestureDetector, whose onDown chooses a HitArea that the
 * later tap and scroll callbacks switch on. Activation, bring-to-front, double-tap and deletion
 * are reported to the OnStickerClickListener, which must be set before the user touches the
 * sticker.
 */
package com.dao.beauty.ui.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.dao.beauty.R;

import app.core.OnStickerClickListener;

public class ImageSticker extends View{

    /**
     * Set to true on every onDown.
     */
    public boolean touching = false;
    private Bitmap bitmap;
    private Bitmap deleteIcon;
    private Bitmap scaleIcon;
    private int iconSize;
    private float bitmapWidth;
    private float bitmapHeight;
    private Matrix matrix;
    /**
     * Ten floats in bitmap space: the four outline corners (top-left, top-right, bottom-right,
     * bottom-left) as x,y pairs, then the centre; mappedPoints holds the same layout in view
     * space.
     */
    private float[] basePoints;
    private float[] mappedPoints;
    private int offsetX;
    private int offsetY;
    /**
     * Finger positions from the last two-finger step; all four at zero means none are saved.
     */
    private float lastX1;
    private float lastY1;
    private float lastX2;
    private float lastY2;
    /**
     * Smallest scale that shrinking may go below once, from minWidth divided by the bitmap width,
     * e.g. 300 / 600 = 0.5.
     */
    private float minScale;
    private float singleTouchAngle;
    // 1000 means no two-finger angle has been recorded yet
    private float twoTouchAngle;
    private int minWidth = 300;
    private int minHeight = 300;
    /**
     * While true the outline and icons are drawn and the delete corner can be hit.
     */
    private boolean using = true;
    /**
     * While true onTouchEvent returns false, so touches outside the outline pass on to views
     * below.
     */
    private boolean outside = false;
    int borderPadding = SizeUtils.dp2px(5f);
    private Paint bitmapPaint;
    private Paint borderPaint;
    private Path outlinePath;
    private GestureDetector gestureDetector;
    private HitArea hitArea;
    private OnStickerClickListener stickerClickListener;

    private float reservedFloatD;
    private float reservedFloatE;
    private float reservedFloatF;
    private float reservedFloatG;

    /**
     * Order matters: the size must be known before centring and building the points, and the
     * centring offset is applied only when no starting matrix is given, so a passed matrix keeps
     * its own placement.
     */
    public ImageSticker(Context context, Bitmap bitmap, int centerX, int centerY, Matrix matrix){
        super(context);
        this.bitmap = bitmap;
        outlinePath = new Path();
        loadIcons();
        initPaints();
        updateSize();
        centerAt(centerX, centerY);
        initBorderPoints();
        initMatrix(matrix);
        mapInitialPoints(matrix);
        // Seeds the single-finger rotation with the angle from the scale corner to the centre,
        // since that corner is where single-finger rotation begins.
        singleTouchAngle = angleBetween(new Point((int)mappedPoints[4], (int)mappedPoints[5])
                , new Point((int)mappedPoints[8], (int)mappedPoints[9]));
        twoTouchAngle = 1000;
        gestureDetector = new GestureDetector(context, new StickerGestureListener());
    }

    private class StickerGestureListener extends GestureDetector.SimpleOnGestureListener{
        @Override
        public boolean onDown(MotionEvent e) {
            touching = true;
            updateHitArea((int)e.getX(), (int)e.getY());
            if(hitArea == HitArea.IMAGE){
                selectSticker();
            }
            return true;
        }
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            switch (hitArea){
                case IMAGE:
                    notifyDoubleTap();
                    break;
            }
            return super.onDoubleTap(e);
        }
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            switch (hitArea){
                case DELETE:
                    delete();
                    break;
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            switch (hitArea){
                case IMAGE:
                    if(e2.getPointerCount() == 2){
                        // A zero sum means no pair was saved since the last finger lift, so the
                        // current positions become the base and the first step scales by 1.
                        if(0 == lastX1 + lastY1 + lastX2 + lastY2){
                            savePoints(e2.getX(0), e2.getY(0), e2.getX(1), e2.getY(1));
                        }
                        scaleAndRotate(e2);
                    }else if(e2.getPointerCount() == 1){
                        translateBy(-distanceX, -distanceY);
                    }
                    break;
                case SCALE:
                    // The scale handle works only with one finger; a second finger is ignored
                    // here.
                    if (e2.getPointerCount() > 1) {
                        break;
                    }
                    scaleAndRotate(e2);
                    break;
                case EDITOR:
                    break;
            }

            return true;
        }
    }

    private void translateBy(float dx, float dy){
        matrix.postTranslate(dx, dy);
        refreshPoints();
    }

    private enum HitArea {
        DELETE, EDITOR, SCALE, ROTATE, IMAGE, OUT
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        if(using){
            drawBorder(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // Action codes 1, 6 and 262 are MotionEvent ACTION_UP, ACTION_POINTER_UP and
        // ACTION_POINTER_UP for the second pointer; on a lift, the saved two-finger state is
        // cleared and the single-finger angle is taken again from the scale corner.
        if(1 == event.getAction() || 6 == event.getAction() || 6 == event.getAction() || 262 == event.getAction()){
            savePoints(0,0,0,0);
            twoTouchAngle = 1000;
            singleTouchAngle = angleBetween(new Point((int)mappedPoints[4], (int)mappedPoints[5])
                    , new Point((int)mappedPoints[8], (int)mappedPoints[9]));
        }
        return !outside;
    }

    /**
     * Angle in degrees of point1 seen from point2, from asin of the x difference over the
     * distance, then corrected by the sign of the y difference; e.g. (10,0) from (0,0) gives 90,
     * and (0,10) from (0,0) gives -180. Equal points make asin of 0/0, which is NaN, and then 0 is
     * returned.
     */
    public float angleBetween(Point point1, Point point2){
        float len_y = point1.x - point2.x;
        float len_x = point1.y - point2.y;
        double tan_xy = Math.sqrt(len_y*len_y + len_x*len_x);
        float angle = (float)(Math.asin(len_y / tan_xy) * 180.0 / Math.PI);
        if(Float.isNaN(angle)){
            return 0;
        }else{
            if((len_y >= 0 && len_x <= 0)||(len_y <= 0 && len_x <= 0)){

            }else if(len_y <= 0 && len_x >= 0){
                angle = -180 - angle;
            }else if(len_y >= 0 && len_x >= 0){
                angle = 180 - angle;
            }else{
                angle = 0;
            }
        }
        return angle;
    }

    /**
     * Rotates about the mapped centre by the change in angle since the last step: with two fingers
     * the angle between them, with one the angle of the finger around the centre. The first
     * two-finger step only records the angle, so it turns by 0.
     */
    private void rotateByTouch(MotionEvent event){
        if(event.getPointerCount() == 2){
            float newAngle = angleBetween(new Point((int)event.getX(0), (int)event.getY(0))
                    , new Point((int)event.getX(1), (int)event.getY(1)));
            if(twoTouchAngle == 1000){
                twoTouchAngle = newAngle;
            }
            matrix.postRotate(newAngle - twoTouchAngle, mappedPoints[8], mappedPoints[9]);
            refreshPoints();
            twoTouchAngle = newAngle;
        }else{
            float newAngle = angleBetween(new Point((int)event.getX(), (int)event.getY())
                    , new Point((int)mappedPoints[8], (int)mappedPoints[9]));
            matrix.postRotate(newAngle - singleTouchAngle, mappedPoints[8], mappedPoints[9]);
            refreshPoints();
            singleTouchAngle = newAngle;
        }
    }

    /**
     * Scale is the ratio of a current distance to a base distance: with two fingers the gap
     * between them now versus at the last step; with one finger the finger's distance to the
     * top-left corner versus the outline diagonal. E.g. a diagonal of 200 and a finger 300 from
     * the corner give 1.5, applied about the centre.
     */
    private void scaleByTouch(MotionEvent event){
        float singleBasePointX, singleBasePointY;
        float basePointX, basePointY, touchPointX, touchPointY;
        float touchAnchorX, touchAnchorY;
        if(event.getPointerCount() == 2){
            basePointX = lastX2;
            basePointY = lastY2;
            singleBasePointX = lastX1;
            singleBasePointY = lastY1;
            touchPointX = event.getX(1);
            touchPointY = event.getY(1);
            touchAnchorX = event.getX(0);
            touchAnchorY = event.getY(0);
        }else{
            basePointX = mappedPoints[4];
            basePointY = mappedPoints[5];
            singleBasePointX = mappedPoints[0];
            singleBasePointY = mappedPoints[1];
            touchPointX = event.getX();
            touchPointY = event.getY();
            touchAnchorX = singleBasePointX;
            touchAnchorY = singleBasePointY;
        }
        float baseDistance = distance(basePointX, basePointY, singleBasePointX, singleBasePointY);
        float touchDistance = distance(touchPointX, touchPointY, touchAnchorX, touchAnchorY);
        float scale = touchDistance / baseDistance;
        // Shrinking stops once the scale is below minScale, but growing is still allowed.
        if(getScaleValue() < minScale && scale < 1){

        }else{
            matrix.postScale(scale, scale, mappedPoints[8], mappedPoints[9]);
            refreshPoints();
            if(event.getPointerCount() == 2){
                // The pair is saved only after a scale is applied, so the next step measures from
                // these positions.
                savePoints(touchAnchorX, touchAnchorY, touchPointX, touchPointY);
            }
        }
    }

    private void scaleAndRotate(MotionEvent event){
        scaleByTouch(event);
        rotateByTouch(event);
    }

    private void savePoints(float x1, float y1, float x2, float y2){
        lastX1 = x1;
        lastY1 = y1;
        lastX2 = x2;
        lastY2 = y2;
    }

    private void selectSticker(){
        bringToFront();
        invalidate();
        // Throws if no listener has been set.
        stickerClickListener.onBroughtToFront();
    }

    private void updateHitArea(int x, int y){
        // A square of iconSize plus 80 px on each side around the touch; a corner icon counts as
        // hit when its point, shifted 20 px outward, falls inside.
        RectF deleteRect = new RectF(x - iconSize / 2f - 40, y - iconSize / 2f - 40
                , x + iconSize / 2f + 40, y + iconSize / 2f + 40);
        if(using && deleteRect.contains(mappedPoints[0] - 20, mappedPoints[1])){
            hitArea = HitArea.DELETE;
        }else if(deleteRect.contains(mappedPoints[4] + 20, mappedPoints[5])){
            hitArea = HitArea.SCALE;
        }else {
            RectF rectF = new RectF();
            // outlinePath is rebuilt only in drawBorder, so this test uses the outline from the
            // last draw while active.
            outlinePath.computeBounds(rectF, true);
            Region region = new Region();
            region.setPath(outlinePath, new Region((int) rectF.left, (int) rectF.top
                    , (int) rectF.right, (int) rectF.bottom));
            if (region.contains(x, y)) {
                if(outside)
                    outside = false;
                if(!using){
                    using = true;
                    stickerClickListener.onActivated();
                    postInvalidate();
                }
                hitArea = HitArea.IMAGE;
            } else {
                if(using){
                    using = false;
                    postInvalidate();
                }
                if(!outside)
                    outside = true;
                hitArea = HitArea.OUT;
            }
        }
    }

    private void drawBorder(Canvas canvas){
        // The path is kept in a field because updateHitArea reuses it for hit testing.
        outlinePath.reset();
        outlinePath.moveTo(mappedPoints[0], mappedPoints[1]);
        outlinePath.lineTo(mappedPoints[2], mappedPoints[3]);
        outlinePath.lineTo(mappedPoints[4], mappedPoints[5]);
        outlinePath.lineTo(mappedPoints[6], mappedPoints[7]);
        outlinePath.close();
        canvas.drawPath(outlinePath, borderPaint);
        canvas.drawBitmap(deleteIcon, mappedPoints[0] - iconSize / 2f, mappedPoints[1] - iconSize / 2f, bitmapPaint);
        canvas.drawBitmap(scaleIcon, mappedPoints[4] - iconSize / 2f, mappedPoints[5] - iconSize / 2f, bitmapPaint);
    }

    private void notifyDoubleTap(){
        stickerClickListener.onDoubleTap();
    }

    private float distance(float x0, float y0, float x1, float y1){
        float x = x0 - x1, y = y0 - y1;
        return (float)Math.sqrt(x * x + y * y);
    }

    private void loadIcons(){
        // iconSize comes from the delete icon, and the scale icon is drawn with the same offset.
        deleteIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.g);
        scaleIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.d);
        iconSize = deleteIcon.getWidth();
    }

    private void mapInitialPoints(Matrix initialMatrix){
        if(initialMatrix == null)
            matrix.postTranslate(offsetX, offsetY);
        matrix.mapPoints(mappedPoints, basePoints);
    }

    private void initMatrix(Matrix matrix){
        if(matrix == null){
            this.matrix = new Matrix();
        }else{
            this.matrix = new Matrix(matrix);
        }
    }

    private void initPaints(){
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setDither(true);
        bitmapPaint.setFilterBitmap(true);
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        bitmapPaint.setDither(true);
        bitmapPaint.setFilterBitmap(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(SizeUtils.dp2px(2f));
        borderPaint.setColor(ContextCompat.getColor(getContext(), android.R.color.white));
    }

    private void updateSize(){
        bitmapWidth = bitmap.getWidth();
        bitmapHeight = bitmap.getHeight();
        // minScale is computed from the width alone, as a ratio of the minimum pixel width.
        minScale = minWidth / bitmapWidth;
    }

    private void centerAt(int x, int y){
        // Offsets that put the bitmap's centre at (x, y) when the matrix is the identity.
        offsetX = x - (int)bitmapWidth / 2;
        offsetY = y - (int)bitmapHeight / 2;
    }

    private void initBorderPoints(){
        // The outline is padded by 5dp on each side, so the border and icons sit just outside the
        // bitmap.
        int bp = SizeUtils.dp2px(5f);
        basePoints = new float[]{
                -bp, -bp, bitmapWidth + bp, -bp, bitmapWidth + bp, bitmapHeight + bp, -bp, bitmapHeight + bp
                , bitmapWidth / 2, bitmapHeight / 2
        };
        mappedPoints = basePoints.clone();
    }

    private void refreshPoints(){
        // Always maps from basePoints, so a drift in mappedPoints never builds up over gestures.
        matrix.mapPoints(mappedPoints, basePoints);
        postInvalidate();
    }

    public void moveTo(float x, float y){
        // Translates by the gap between the mapped centre and (x, y), so the centre lands on that
        // point.
        translateBy(x - mappedPoints[8], y - mappedPoints[9]);
    }

    public void recycleBitmap(Bitmap bitmap){
        if(bitmap != null && !bitmap.isRecycled()){
            bitmap.recycle();
        }
    }

    /**
     * Rebuilds the points without outline padding and replaces the bitmap with a blank ARGB_4444
     * one of the same size, recycling the old one; the current matrix is kept.
     */
    public void reset(String text){
        updateSize();
        initBasePoints();
        resetBitmap();
        refreshPoints();
    }

    private void resetBitmap(){
        recycleBitmap(bitmap);
        bitmap = Bitmap.createBitmap((int)bitmapWidth, (int)bitmapHeight, Bitmap.Config.ARGB_4444);
    }

    private void initBasePoints(){
        basePoints = new float[10];
        basePoints[0] = 0;
        basePoints[1] = 0;
        basePoints[2] = bitmapWidth;
        basePoints[3] = 0;
        basePoints[4] = bitmapWidth;
        basePoints[5] = bitmapHeight;
        basePoints[6] = 0;
        basePoints[7] = bitmapHeight;
        basePoints[8] = bitmapWidth / 2;
        basePoints[9] = bitmapHeight / 2;
    }

    public Bitmap getBitmap(){
        return bitmap;
    }

    public Matrix getBitmapMatrix(){
        return matrix;
    }

    public float getScaleValue(){
        // Ratio of the mapped centre-to-corner length to the unmapped one, so rotation has no
        // effect; e.g. 150 over 100 gives 1.5.
        return (float) Math.sqrt(
                ((mappedPoints[8] - mappedPoints[0]) * (mappedPoints[8] - mappedPoints[0]) +
                        (mappedPoints[9] - mappedPoints[1]) * (mappedPoints[9] - mappedPoints[1])) /
                        ((basePoints[8] - basePoints[0]) * (basePoints[8] - basePoints[0]) +
                                (basePoints[9] - basePoints[1]) * (basePoints[9] - basePoints[1])) );
    }

    public void delete(){
        // Hides the view and recycles the bitmap before telling the listener, and throws when no
        // listener has been set.
        if(stickerClickListener != null){
            setVisibility(View.GONE);
            recycleBitmap(bitmap);
            stickerClickListener.onDelete(this);
        }else{
            throw new NullPointerException("OnStickerClickListener listener is null");
        }
    }

    public void setOnStickerClickListener(OnStickerClickListener listener){
        stickerClickListener = listener;
    }

    public void setUsing(boolean using){
        this.using = using;
        postInvalidate();
    }

    public boolean isUsing(){
        return using;
    }
}
