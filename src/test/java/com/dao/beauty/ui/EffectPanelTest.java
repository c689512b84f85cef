/*
 * Robolectric tests that join an EffectView to a live BeautyManager rendering into a 64 by 36
 * GLSurfaceView. They drive the panel by clicking its tabs and list items and moving its slider.
 * They then check three things: the centre pixel of the latest processed frame, the filter
 * configuration saved through EffectConfig, and the TjInfo reports the panel sends back.
 */
package com.dao.beauty.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dao.beauty.R;
import com.dao.beauty.entity.FilterInfo;
import com.dao.beauty.entity.TjInfo;
import com.dao.beauty.handler.BeautyManager;
import com.dao.beauty.ui.widget.DiscreteSeekBar;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.core.EffectConfig;
import core.PreStyleCache;

/** The effect panel over the live camera processor, as the preview page joins them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EffectPanelTest {
    private Activity activity;
    /**
     * Owns the processing pipeline whose processor the panel is bound to; it is rebuilt for each
     * test.
     */
    private BeautyManager manager;
    /**
     * Texture id of the most recent processed frame, written by the frame callback.
     */
    private int lastFrame;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        MMKV.initialize(activity);
        // FaceUnity is initialised before the manager is built, and the manager is resumed as the
        // preview page would do.
        BeautyManager.initFaceUnity(activity);
        // The 64 by 36 size is the one framePixel reads back, so its centre is pixel (32, 18).
        manager = new BeautyManager(activity, new GLSurfaceView(activity), 64, 36, 2, false);
        manager.setFrameCallback((tex, nv21, camTex, w, h, mvp, texMtx, ts) -> lastFrame = tex);
        manager.onResume();
    }

    private EffectView showPanel(List<TjInfo> reports) {
        EffectView panel = new EffectView(activity);
        activity.setContentView(panel);
        // reports::add collects every TjInfo the panel reports, so a test can inspect the last
        // one.
        panel.bindProcessor(manager.getBeautyProcessor(), reports::add);
        // r8 is the filter tab; the first test checks that opening it reports effect group 3.
        panel.findViewById(R.id.r8).performClick();
        // Runs the posted main-thread work so that the list has laid out its items before a test
        // clicks them.
        shadowOf(Looper.getMainLooper()).idle();
        return panel;
    }

    private int framePixel() {
        // Advances 100 ms of simulated time so the processor can produce a frame with the latest
        // settings before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Bitmap[] frame = new Bitmap[1];
        // Copies the frame texture into a bitmap, which is delivered through the callback into the
        // one-slot array.
        com.faceunity.utils.BitmapUtil.glReadBitmap(lastFrame, null, null, 64, 36, bmp -> frame[0] = bmp, false);
        return frame[0].getPixel(32, 18);
    }

    @Test
    public void filterPickAndSliderReachTheProcessorAndAreSavedForNextTime() {
        List<TjInfo> reports = new ArrayList<>();
        EffectView panel = showPanel(reports);
        assertEquals(3, reports.get(reports.size() - 1).effectGroup);

        RecyclerView filters = panel.findViewById(R.id.X1).findViewById(R.id.f7);
        // Adapter position 3 is the filter later saved under the name ziran3.
        filters.findViewHolderForAdapterPosition(3).itemView.performClick();
        DiscreteSeekBar slider = panel.findViewById(R.id.I7);
        // Slider at 0 gives the baseline pixel, so a pixel that differs at 80 shows that the
        // filter strength reached the processor.
        slider.setProgress(0);
        int plain = framePixel();
        slider.setProgress(80);
        // The test calls the end of the slider drag itself, because setProgress alone does not go
        // through the touch callbacks.
        panel.onStopTrackingTouch(slider);
        assertNotEquals(plain, framePixel());

        FilterInfo saved = EffectConfig.loadFilterConfig();
        assertEquals(3, saved.index);
        assertEquals("ziran3", saved.infos.get(3).name);
        // Slider progress 80 is saved as level 0.8, that is, progress divided by 100.
        assertEquals(0.8f, saved.infos.get(3).level, 0.001f);

        // A second panel reads the saved configuration back, so its slider opens at 80 and is
        // visible.
        EffectView again = showPanel(new ArrayList<>());
        assertEquals(80, ((DiscreteSeekBar) again.findViewById(R.id.I7)).getProgress());
        assertEquals(View.VISIBLE, again.findViewById(R.id.I7).getVisibility());
    }

    @Test
    public void panelEditsStillChangeTheFrameAfterPauseAndResume() {
        EffectView panel = showPanel(new ArrayList<>());
        // A pause and resume cycle of the manager must not cut the panel off from the processor it
        // was bound to before.
        manager.onPause();
        manager.onResume();
        RecyclerView filters = panel.findViewById(R.id.X1).findViewById(R.id.f7);
        filters.findViewHolderForAdapterPosition(3).itemView.performClick();
        DiscreteSeekBar slider = panel.findViewById(R.id.I7);
        slider.setProgress(0);
        int plain = framePixel();
        slider.setProgress(80);
        assertNotEquals(plain, framePixel());
    }

    @Test
    public void cachedPresetPastTheListSelectsTheFirstPreset() {
        // Index 99 lies past the thirteen presets, so opening the panel resets the saved index to
        // 0.
        PreStyleCache.saveIndex(99);
        showPanel(new ArrayList<>());
        assertEquals(0, PreStyleCache.getIndex());
    }

    @Test
    public void naturalPresetLeavesTheFilterTabOnTheUnfilteredTile() {
        EffectView panel = showPanel(new ArrayList<>());
        // s8 switches to the preset tab; its list sits under Y1, not X1.
        panel.findViewById(R.id.s8).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView presets = panel.findViewById(R.id.Y1).findViewById(R.id.f7);
        // Position 4 is the natural preset.
        presets.findViewHolderForAdapterPosition(4).itemView.performClick();
        int natural = framePixel();
        panel.findViewById(R.id.r8).performClick();
        // After that preset, the filter tab selects tile 0, the unfiltered one, and returning to
        // the tab leaves the frame unchanged.
        assertEquals(0, EffectConfig.loadFilterConfig().index);
        assertEquals(natural, framePixel());
    }
}
