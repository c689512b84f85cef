package com.dx.wmx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.SPUtils;
import com.dx.wmx.activity.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.core.ResourceUtils;

/**
 * The main screen: its guide pages and the buttons it joins now.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static Fragment guide(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentByTag("novice_guide");
    }

    @Test
    public void firstOpenShowsTheGuideWhoseLastPageClosesIt_theGuideButtonOpensItAgain() {
        SPUtils.getInstance("sp_data").put("guide_time", 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup pages = guide(main).getView().findViewById(R.id.l9);
        assertEquals(4, pages.getChildCount());

        for (int i = 0; i < pages.getChildCount(); i++) {
            FrameLayout page = (FrameLayout) pages.getChildAt(i);
            page.getChildAt(1).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(guide(main));
        assertEquals(1, SPUtils.getInstance("sp_data").getInt("guide_time", 0));
        main.findViewById(R.id.hp).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(guide(main));
    }

    @Test
    public void feedbackShowsItsMessage() {
        SPUtils.getInstance("sp_data").put("guide_time", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.O2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ResourceUtils.getString(R.string.N0), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedShortcutLaunchIsToldOnTheMainScreen() {
        SPUtils.getInstance("sp_data").put("guide_time", 1);
        EventBus.getDefault().postSticky("Short需要存储权限");
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("需要存储权限", ShadowToast.getTextOfLatestToast());
        assertNull(EventBus.getDefault().getStickyEvent(String.class));
    }
}
