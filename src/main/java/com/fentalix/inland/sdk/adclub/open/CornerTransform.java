/*
 * Glide bitmap transformation that redraws the source through a clamped bitmap shader into a
 * pooled ARGB_8888 bitmap, first as a rounded rectangle, then filling back in the corners marked
 * square. The radius and the four corner flags feed the disk cache key, so different settings are
 * cached apart.
 */
package com.fentalix.inland.sdk.adclub.open;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds the corners of an image by radius pixels. setCorners names the
 * corners to leave square.
 */
public class CornerTransform extends BitmapTransformation {
    private final float radius;
    private boolean squareLeftTop;
    private boolean squareRightTop;
    private boolean squareLeftBottom;
    private boolean squareRightBottom;

    public CornerTransform(Context context, int radius) {
        // The int radius is stored as a float pixel value used for both the x and y corner radii.
        this.radius = radius;
    }

    /**
     * true keeps that corner square.
     */
    public void setCorners(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        this.squareLeftTop = leftTop;
        this.squareRightTop = rightTop;
        this.squareLeftBottom = leftBottom;
        this.squareRightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The output keeps the source size; outWidth and outHeight are not used.
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // Alpha is needed because the rounded-off corners are left transparent.
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // Square corners are painted over with plain squares of the radius' size.
        if (squareLeftTop) canvas.drawRect(0, 0, radius, radius, paint);
        // Each square uses the same shader paint, so it shows the image pixels beneath it; with
        // radius 10 on a 100-wide image the top-right square spans x 90 to 100.
        if (squareRightTop) canvas.drawRect(width - radius, 0, width, radius, paint);
        if (squareLeftBottom) canvas.drawRect(0, height - radius, radius, height, paint);
        if (squareRightBottom) canvas.drawRect(width - radius, height - radius, width, height, paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // For radius 8 with only the top-left corner square the key reads
        // CornerTransform8.0truefalsefalsefalse.
        String key = "CornerTransform" + radius + squareLeftTop + squareRightTop + squareLeftBottom + squareRightBottom;
        messageDigest.update(key.getBytes(StandardCharsets.UTF_8));
    }
}
