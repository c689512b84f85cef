/* Stand-in for muugi shortcut's ShortcutInfoCompat.Builder extensions (com.muugi.shortcut, not served; the code calls them under app.core). */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.graphics.drawable.IconCompat;

public class ShortcutBuilderUtils {

    /** The drawable as the shortcut's icon; adaptive makes it an adaptive-icon bitmap. */
    public static ShortcutInfoCompat.Builder setIcon(ShortcutInfoCompat.Builder builder, Drawable drawable, Context context, boolean adaptive) {
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            int width = Math.max(1, drawable.getIntrinsicWidth());
            int height = Math.max(1, drawable.getIntrinsicHeight());
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
        }
        return builder.setIcon(adaptive ? IconCompat.createWithAdaptiveBitmap(bitmap) : IconCompat.createWithBitmap(bitmap));
    }

    /** The intent with the action (a shortcut's intent must have one). */
    public static ShortcutInfoCompat.Builder setIntent(ShortcutInfoCompat.Builder builder, Intent intent, String action) {
        intent.setAction(action);
        return builder.setIntent(intent);
    }
}
