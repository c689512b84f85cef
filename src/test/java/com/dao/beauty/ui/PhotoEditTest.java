package com.dao.beauty.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.opengl.GLSurfaceView;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.dao.beauty.R;
import com.dao.beauty.handler.BeautyManager;
import com.dao.beauty.ui.widget.DiscreteSeekBar;
import com.faceunity.renderer.d;
import com.faceunity.utils.a;
import com.faceunity.utils.g;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * A picture through the photo screen's effect panel and engine, the way BeautySaveActivity joins
 * them (its renderer callback and save), to a JPEG file.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PhotoEditTest {
    private com.faceunity.a engine;
    private int shown;
    private final String[] saved = new String[1];

    private int saveAndReadCentre(Activity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        a.l(shown, d.o, d.p, 40, 30, bmp -> saved[0] = g.k(bmp, activity.getFilesDir().getPath(), g.d()), false);
        Bitmap file = BitmapFactory.decodeFile(saved[0]);
        assertEquals(40, file.getWidth());
        return Color.red(file.getPixel(20, 15));
    }

    @Test
    public void skinSliderWhitensThePictureThatIsSaved() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MMKV.initialize(activity);
        BeautyManager.initFaceUnity(activity);
        File photo = new File(activity.getCacheDir(), "photo.jpg");
        Bitmap grey = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        grey.eraseColor(Color.rgb(100, 100, 100));
        try (FileOutputStream out = new FileOutputStream(photo)) {
            grey.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }

        engine = new com.faceunity.a.p0(activity).g(4).j(0).e(0).p(true).i(0).a();
        EffectViewTakePic panel = new EffectViewTakePic(activity);
        activity.setContentView(panel);
        panel.bindSource(engine, info -> { });
        d renderer = new d(photo.getPath(), new GLSurfaceView(activity), new d.b() {
            public void c() { engine.B2(); }
            public void d() { engine.C2(); }
            public void e(int w, int h) { }
            public int f(int tex, int w, int h) { return shown = engine.s2(tex, w, h); }
            public void g(String message) { throw new AssertionError(message); }
        });
        renderer.h();
        int before = saveAndReadCentre(activity);

        panel.findViewById(R.id.q8).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView skin = panel.findViewById(R.id.Z1).findViewById(R.id.f7);
        skin.findViewHolderForAdapterPosition(1).itemView.performClick();
        DiscreteSeekBar slider = panel.findViewById(R.id.I7);
        slider.setProgress(100);
        panel.onStopTrackingTouch(slider);
        int after = saveAndReadCentre(activity);

        assertTrue(new File(saved[0]).length() > 0);
        assertTrue(before > 100 && after > before + 20);
    }
}
