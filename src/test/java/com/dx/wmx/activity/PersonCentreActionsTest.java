/*
 * Stores a user with a token and phone number, writes a 1 KB file into a cache subfolder, and
 * opens the personal centre with its layout reached through the binding. One click must leave the
 * whole cache directory empty. The other must put the stored phone number in the first item of the
 * clipboard's primary clip.
 */
package com.dx.wmx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.ViewGroup;

import com.dx.wmx.data.AppStateStore;
import com.dx.wmx.data.bean.UserInfo;
import com.dx.wmx.databinding.ActivityPersonCentreLayoutBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/**
 * The personal centre's small actions: clear the cache, copy the phone number.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonCentreActionsTest {

    @Test
    public void clearCacheEmptiesTheCacheFolderAndCopyPutsThePhoneOnTheClipboard() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserInfo user = new UserInfo();
        user.token = "token-centre";
        user.phoneNum = "13812345678";
        AppStateStore.getInstance().saveUserInfo(user);
        File cached = new File(app.getCacheDir(), "pictures/a.jpg");
        // mkdirs returns false when the folder already exists, so a pictures folder left in the
        // cache would fail the test here.
        assertTrue(cached.getParentFile().mkdirs());
        Files.write(cached.toPath(), new byte[1024]);

        PersonCentreActivity centre = Robolectric.buildActivity(PersonCentreActivity.class).setup().get();
        ActivityPersonCentreLayoutBinding rows = ActivityPersonCentreLayoutBinding.bind(
                ((ViewGroup) centre.findViewById(android.R.id.content)).getChildAt(0));
        rows.layoutConcat.performClick();
        // list() counts folders as well as files, so the pictures subfolder itself must be gone,
        // not only a.jpg inside it.
        assertEquals(0, app.getCacheDir().list().length);

        rows.ivCopy.performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("13812345678", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
