package com.dx.wmx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dao.beauty.ui.camera.ImageSticker;
import com.dx.wmx.BaseApp;
import com.dx.wmx.databinding.ActivityBeautySaveBinding;
import com.dx.wmx.view.StickRecyclerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import sdk.SdkTestSupport;
import stub.server.StubServer;

/**
 * The sticker panel of the photo screen: the server's categories, a tapped sticker downloaded by
 * Glide and put on the picture, and its delete handle.
 */
@RunWith(RobolectricTestRunner.class)
public class StickerTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(0);
        server.registerApp(10086, "wmx_app_key");
        System.setProperty(BaseApp.SERVER_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(BaseApp.SERVER_URL_PROPERTY);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void tappedStickerFromTheServerIsAddedOnThePicture() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        Bitmap grey = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        grey.eraseColor(Color.GRAY);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            grey.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        BeautySaveActivity activity = Robolectric.buildActivity(BeautySaveActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BeautySaveActivity.class).setData(Uri.fromFile(photo)))
                .setup().get();
        ActivityBeautySaveBinding screen = ActivityBeautySaveBinding.bind(
                ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        RecyclerView list = find(find(screen.getRoot(), StickRecyclerView.class), RecyclerView.class);
        SdkTestSupport.await(() -> list.getAdapter().getItemCount() == 3);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 400);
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
