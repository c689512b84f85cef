package app.core;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

/**
 * Single-method contract that turns an image source into a Bitmap, or null when none is produced.
 */
public interface BitmapDecoder {
    @Nullable
    Bitmap decode(ImageSource dataSource);
}
