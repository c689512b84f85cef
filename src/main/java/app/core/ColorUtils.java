package app.core;

/**
 * Colour arithmetic on ARGB ints.
 */
public class ColorUtils {

    /**
     * The colour with its alpha replaced; alpha runs from 0 (clear) to 1 (opaque) and is clamped.
     */
    public static int withAlpha(int color, float alpha) {
        float a = Math.max(0f, Math.min(1f, alpha));
        return ((int) (a * 255 + 0.5f) << 24) | (color & 0x00FFFFFF);
    }
}
