/*
 * Robolectric tests of the main screen and the screens its buttons lead to. Helpers open
 * MainActivity with the guide already marked as seen, reach its buttons through the generated view
 * binding, and read the intent that a click starts after the main looper has idled. The tests
 * follow the camera, photo-pick and preset buttons into the screens they open. They also cover the
 * novice guide's pages, the feedback toast, and a message posted as a sticky EventBus event before
 * the screen opens.
 */
package com.dx.wmx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.UriUtils;
import com.dx.wmx.activity.BeautyCameraActivity;
import com.dx.wmx.activity.BeautySaveActivity;
import com.dx.wmx.activity.BeautyTestActivity;
import com.dx.wmx.activity.MainActivity;
import com.dx.wmx.databinding.ActivityBeautyCamereBinding;
import com.dx.wmx.databinding.ActivityMainLayoutBinding;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import com.blankj.utilcode.util.StringUtils;

/**
 * The main screen: its guide pages and the buttons it joins.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The guide is the fragment tagged novice_guide; the result is null once the guide has been
     * removed.
     */
    private static Fragment guide(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentByTag("novice_guide");
    }

    private static MainActivity openMain() {
        // guide_time 1 in the sp_data store marks the guide as seen, so it does not cover the
        // buttons; with 0 it opens, as the guide test shows.
        SPUtils.getInstance("sp_data").put("guide_time", 1);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static ActivityMainLayoutBinding buttons(Activity main) {
        // The inflated layout is the first child of the content frame, and binding it gives typed
        // access to its buttons.
        return ActivityMainLayoutBinding.bind(((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0));
    }

    private static Intent clickAndGetStarted(Activity activity, View button) {
        button.performClick();
        // Posted click work must run before the started intent is read; the result is null if the
        // click started nothing.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void beautyCameraFromHome_captureIsSavedToTheGallery_nextHandsTheCaptureToTheEditScreen() {
        // Camera and storage permissions are granted up front so the capture and save flow does
        // not stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = openMain();
        Intent open = clickAndGetStarted(main, buttons(main).beautyCamera);
        assertEquals(BeautyCameraActivity.class.getName(), open.getComponent().getClassName());
        // The camera screen is built from the very intent the home button started, so its extras
        // reach it.
        BeautyCameraActivity camera = Robolectric.buildActivity(BeautyCameraActivity.class, open).setup().get();
        ActivityBeautyCamereBinding screen = ActivityBeautyCamereBinding.bind(
                ((ViewGroup) camera.findViewById(android.R.id.content)).getChildAt(0));

        screen.controlPanel.getTakeBtn().performClick();
        // 100 ms of simulated time lets the capture finish and show the preview layout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.VISIBLE, screen.previewLayout.getVisibility());
        screen.saveButton.performClick();
        // Saving ends with a media scanner broadcast, so the last broadcast names the saved file.
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        File saved = new File(scan.getData().getPath());
        // The file lies in the FaceUnity photo directory and decodes as an image.
        assertEquals(new File(com.faceunity.utils.Constant.PHOTO_FILE_PATH), saved.getParentFile());
        assertNotNull(BitmapFactory.decodeFile(saved.getPath()));
        // After 600 ms the preview hides again, ready for the next capture.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(View.GONE, screen.previewLayout.getVisibility());

        screen.controlPanel.getTakeBtn().performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // A second capture followed by next opens the edit screen instead of saving.
        Intent edit = clickAndGetStarted(camera, screen.nextButton);
        assertEquals(BeautySaveActivity.class.getName(), edit.getComponent().getClassName());
        // needDelete is true and the data Uri points at an existing file, so the edit screen gets
        // a temporary capture to remove; the camera screen finishes.
        assertTrue(edit.getBooleanExtra("needDelete", false));
        assertTrue(UriUtils.uri2File(edit.getData()).isFile());
        assertTrue(camera.isFinishing());
    }

    @Test
    public void photoButtonHandsThePickedPictureToTheEditScreen_presetButtonOpensThePreview() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = openMain();
        Intent pick = clickAndGetStarted(main, buttons(main).beautyPhoto);
        // The photo button hands the choice to the system picker.
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picture = new File(main.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 40 by 30 JPEG in the cache directory stands as the picture the user picked.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Delivers RESULT_OK with the file Uri, as the picker would, to the request the photo
        // button started.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(BeautySaveActivity.class.getName(), edit.getComponent().getClassName());
        // The picked Uri is passed on unchanged as the edit screen's data.
        assertEquals(Uri.fromFile(picture), edit.getData());

        // The preset button needs no result and opens BeautyTestActivity directly.
        Intent preset = clickAndGetStarted(main, buttons(main).prefabset);
        assertEquals(BeautyTestActivity.class.getName(), preset.getComponent().getClassName());
    }

    @Test
    public void firstOpenShowsTheGuideWhoseLastPageClosesIt_theGuideButtonOpensItAgain() {
        // guide_time 0 makes this a first open, so the guide fragment appears once the looper
        // idles.
        SPUtils.getInstance("sp_data").put("guide_time", 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup pages = guide(main).getView().findViewById(R.id.l9);
        // The guide has four pages inside the l9 container.
        assertEquals(4, pages.getChildCount());

        for (int i = 0; i < pages.getChildCount(); i++) {
            FrameLayout page = (FrameLayout) pages.getChildAt(i);
            // Child 1 of each page is the button that moves on; clicking it on the last page
            // closes the guide.
            page.getChildAt(1).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(guide(main));
        // Closing the guide stores guide_time 1, so later opens skip it.
        assertEquals(1, SPUtils.getInstance("sp_data").getInt("guide_time", 0));
        // hp is the guide button, which shows the guide again even though it was already seen.
        main.findViewById(R.id.hp).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(guide(main));
    }

    @Test
    public void feedbackShowsItsMessage() {
        SPUtils.getInstance("sp_data").put("guide_time", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // O2 is the feedback button; its toast text is string N0.
        main.findViewById(R.id.O2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(StringUtils.getString(R.string.N0), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedShortcutLaunchIsToldOnTheMainScreen() {
        SPUtils.getInstance("sp_data").put("guide_time", 1);
        // A sticky string starting with Short carries a failed shortcut launch; the main screen
        // toasts it without that prefix.
        EventBus.getDefault().postSticky("Short需要存储权限");
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("需要存储权限", ShadowToast.getTextOfLatestToast());
        // The sticky event is removed once shown, so it is not repeated on the next open.
        assertNull(EventBus.getDefault().getStickyEvent(String.class));
    }
}
