/* Stand-in for FaceUnity's photo helpers, BitmapUtil: reads a texture back as a bitmap, draws a sticker onto one. */
package com.faceunity.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.faceunity.gles.core.GlUtil;

public class BitmapUtil {
    public interface OnReadBitmapListener {
        void onReadBitmapListener(Bitmap bitmap);
    }

    /**
     * Reads the texture back as a width x height bitmap and hands it to the callback; a texture
     * lying the other way round (a camera frame) is turned a quarter. Nothing is handed on for an
     * unknown texture.
     */
    public static void glReadBitmap(int textureId, float[] texMatrix, float[] mvpMatrix, int width, int height, OnReadBitmapListener callback, boolean oes) {
        Bitmap src = GlUtil.texture(textureId);
        if (src == null || callback == null) return;
        Matrix m = new Matrix();
        if (src.getWidth() != src.getHeight() && src.getWidth() == height && src.getHeight() == width) {
            m.postRotate(90);
        } else if (src.getWidth() != width || src.getHeight() != height) {
            m.postScale((float) width / src.getWidth(), (float) height / src.getHeight());
        }
        Bitmap out = m.isIdentity() ? src.copy(Bitmap.Config.ARGB_8888, true)
                : Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), m, true);
        callback.onReadBitmapListener(out);
    }

    /** Draws the sticker onto a copy of the picture through the matrix, with the given alpha (0..255). */
    public static Bitmap a(Bitmap picture, Bitmap sticker, Matrix matrix, int alpha, boolean recycle) {
        Bitmap out = picture.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setAlpha(alpha);
        new Canvas(out).drawBitmap(sticker, matrix, paint);
        if (recycle) picture.recycle();
        return out;
    }
}
