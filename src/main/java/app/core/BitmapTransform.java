package app.core;

import android.graphics.Bitmap;

/**
 * Pairs a bitmap transform with a string key that identifies it.
 */
public interface BitmapTransform {
    /**
     * Returns the key identifying this transform.
     */
    String getKey();

    /**
     * Transforms the bitmap.
     *
     * @param bitmap The input Bitmap to be transformed by this implementation.
     * @return The transformed Bitmap.
     */
    Bitmap transform(Bitmap bitmap);
}
