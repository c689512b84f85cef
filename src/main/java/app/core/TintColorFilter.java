/*
 * Color filter that tints with a single color in SRC_ATOP mode, which keeps the drawn content's
 * alpha and paints the color over it.
 */
package app.core;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import androidx.annotation.ColorInt;

public class TintColorFilter extends PorterDuffColorFilter {
    public TintColorFilter(@ColorInt int color) {
        super(color, PorterDuff.Mode.SRC_ATOP);
    }
}
