/* Stand-in for FaceUnity's JNI entry class (real name): the two calls the code makes, done in Java. */
package com.faceunity.wrapper;

import android.graphics.Bitmap;

import com.faceunity.gles.core.GlUtil;

/**
 * The stub only stores these three values, and neither this class nor fuReadPixelsRGBA2NV21 reads
 * them, while the native call sets the flip and rotation the SDK applies to camera input.
 */
public class faceunity {
    private static int inputFlipX;
    private static int inputFlipY;
    private static int inputRotation;

    public static void fuSetInputCameraMatrix(int flipX, int flipY, int rotation) {
        inputFlipX = flipX;
        inputFlipY = flipY;
        inputRotation = rotation;
    }

    /** Reads a texture as width x height NV21 into out (which holds width*height*3/2 bytes); 0 on success, -1 otherwise. */
    public static int fuReadPixelsRGBA2NV21(int textureId, int width, int height, int flags, byte[] out) {
        Bitmap src = GlUtil.texture(textureId);
        if (src == null || out == null || out.length < width * height * 3 / 2) return -1;
        if (src.getWidth() != width || src.getHeight() != height) {
            src = Bitmap.createScaledBitmap(src, width, height, true);
        }
        int[] argb = new int[width * height];
        src.getPixels(argb, 0, width, 0, 0, width, height);
        int uv = width * height;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int p = argb[y * width + x];
                int r = (p >> 16) & 0xff, g = (p >> 8) & 0xff, b = p & 0xff;
                out[y * width + x] = (byte) clamp(((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
                if ((y & 1) == 0 && (x & 1) == 0 && uv + 1 < out.length) {
                    out[uv++] = (byte) clamp(((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
                    out[uv++] = (byte) clamp(((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                }
            }
        }
        return 0;
    }

    private static int clamp(int v) {
        return v < 0 ? 0 : Math.min(v, 255);
    }
}
