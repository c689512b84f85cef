/*
 * openGreyPhoto writes a uniform grey 40 by 30 JPEG to the cache, opens BeautySaveActivity on its
 * file URI, clicks the view given as tab, and runs the main looper for 300 ms. save clicks the
 * take button and reads the saved path from the last broadcast, which must be a media scan. The
 * tests check whitening of the centre pixel and the close after saving, the container's height for
 * a landscape picture, and a URI with no file behind it.
 */
package com.dx.wmx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dao.beauty.R;
import com.dao.beauty.ui.EffectViewTakePic;
import com.dao.beauty.ui.widget.DiscreteSeekBar;
import com.dx.wmx.databinding.ActivityBeautySaveBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

/**
 * A grey picture through BeautySaveActivity (the engine BaseApp starts, the effect panel, the
 * save button) to a JPEG file in the gallery.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoEditTest {

    /** The photo screen on a grey picture, with the panel that the control {@code tab} opens. */
    static BeautySaveActivity openGreyPhoto(int tab) throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        // Wider than tall, so the picture is landscape; the 30/40 ratio is what the container test
        // checks.
        Bitmap grey = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // A red channel of 100 is the baseline that centreRed is compared against.
        grey.eraseColor(Color.rgb(100, 100, 100));
        try (FileOutputStream out = new FileOutputStream(photo)) {
            grey.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        BeautySaveActivity activity = Robolectric.buildActivity(BeautySaveActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BeautySaveActivity.class).setData(Uri.fromFile(photo)))
                .setup().get();
        activity.findViewById(tab).performClick();
        // idleFor moves the looper's clock on 300 ms and runs the tasks that fall due in that
        // time, so work the click posted with a delay is done before the caller looks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return activity;
    }

    private static File save(ActivityBeautySaveBinding screen) {
        screen.controlPanel.getTakeBtn().performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The last broadcast is the one the save sent; its data URI is the file path that is
        // returned.
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        return new File(scan.getData().getPath());
    }

    private static int centreRed(File saved) {
        Bitmap file = BitmapFactory.decodeFile(saved.getPath());
        // A width of 40 shows the file keeps the source size; (20, 15) is the centre of 40 by 30.
        assertEquals(40, file.getWidth());
        return Color.red(file.getPixel(20, 15));
    }

    @Test
    public void skinSliderWhitensThePictureThatIsSavedToTheGallery() throws Exception {
        // Only this test grants storage permissions, and it does so before the screen opens; it is
        // also the only one that saves.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BeautySaveActivity activity = openGreyPhoto(R.id.Wi);
        ActivityBeautySaveBinding screen = ActivityBeautySaveBinding.bind(
                ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        DiscreteSeekBar slider = activity.findViewById(R.id.I7);
        View panel = slider;
        // Climbs from the slider to the EffectViewTakePic that holds it; without such an ancestor
        // the loop ends in an exception.
        while (!(panel instanceof EffectViewTakePic)) {
            panel = (View) panel.getParent();
        }
        panel.findViewById(R.id.q8).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView skin = panel.findViewById(R.id.Z1).findViewById(R.id.f7);
        // The item at adapter position 1 is clicked; the idle above lets the list lay out, since
        // the view holder is null for an item not yet laid out.
        skin.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The panel's stop-tracking handler is called by hand with the slider, as when a finger
        // lifts off at full progress.
        slider.setProgress(100);
        ((EffectViewTakePic) panel).onStopTrackingTouch(slider);
        File saved = save(screen);

        assertEquals(new File(com.faceunity.utils.Constant.PHOTO_FILE_PATH), saved.getParentFile());
        // Above 120 means whitening raised the centre's red by more than 20 levels over the grey's
        // 100.
        assertTrue(centreRed(saved) > 100 + 20);
        assertEquals("保存成功", screen.controlPanel.getTakeBtn().getText().toString());
        // The screen only finishes after the looper runs two more seconds past the save.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void landscapePictureGetsAContainerAsWideAsItsRatio() throws Exception {
        BeautySaveActivity activity = openGreyPhoto(R.id.Wi);
        View container = ActivityBeautySaveBinding.bind(
                ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).stickerContainer;
        // The height must be width × 30 / 40 within one pixel; a width of 1080 needs a height of
        // 810.
        assertEquals(container.getWidth() * 30 / 40f, container.getHeight(), 1f);
    }

    @Test
    public void pictureUriWithNoFileClosesTheScreen() {
        // The URI has no file behind it, and only create() runs; the activity must already be
        // finishing at that point.
        BeautySaveActivity activity = Robolectric.buildActivity(BeautySaveActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BeautySaveActivity.class)
                        .setData(Uri.parse("android.resource://nowhere/x"))).create().get();
        assertTrue(activity.isFinishing());
    }
}
