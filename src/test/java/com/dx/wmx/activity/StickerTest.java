package com.dx.wmx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dao.beauty.ui.camera.ImageSticker;
import com.dx.wmx.R;
import com.dx.wmx.TestServer;
import com.dx.wmx.databinding.ActivityBeautySaveBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import sdk.SdkTestSupport;

/**
 * The sticker panel of the photo screen: the server's categories, a tapped sticker downloaded by
 * Glide and put on the picture, and its delete handle.
 */
@RunWith(RobolectricTestRunner.class)
public class StickerTest extends TestServer {
    @Test
    public void tappedStickerFromTheServerIsAddedOnThePicture() throws Exception {
        BeautySaveActivity activity = PhotoEditTest.openGreyPhoto(R.id.M4);
        ActivityBeautySaveBinding screen = ActivityBeautySaveBinding.bind(
                ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        // The sticker panel's list (StickRecyclerView's RecyclerView).
        RecyclerView list = activity.findViewById(R.id.kc);
        SdkTestSupport.await(() -> list.getAdapter().getItemCount() == 3);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        SdkTestSupport.await(() -> screen.stickerContainer.getChildCount() == 1);

        ImageSticker sticker = (ImageSticker) screen.stickerContainer.getChildAt(0);
        assertEquals(64, sticker.getBitmap().getWidth());
        assertEquals(0xFFFF5252, sticker.getBitmap().getPixel(32, 32));

        // A tap on the delete handle at the sticker's top-left corner takes it off the picture.
        float[] corner = {0, 0};
        sticker.getBitmapMatrix().mapPoints(corner);
        long now = SystemClock.uptimeMillis();
        sticker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, corner[0], corner[1], 0));
        sticker.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, corner[0], corner[1], 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, sticker.getVisibility());
        assertTrue(sticker.getBitmap().isRecycled());
    }
}
