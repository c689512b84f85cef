/*
 * Each test publishes a version on the server and fetches the config, which leaves the version
 * info in AppStateStore. It then builds a new AboutActivity, which reads that info during setup.
 * The checks cover the update button's visibility, the notes in the dialog, and the download
 * button's text as it changes. On success they also check the saved APK and the install intent.
 * The failure test points the download URL at a file the server does not have.
 */
package com.dx.wmx.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dx.wmx.R;
import com.dx.wmx.TestServer;
import com.dx.wmx.data.AppStateStore;
import com.dx.wmx.data.bean.ConfigInfo;
import com.dx.wmx.dialog.UpdateDialog;
import com.dx.wmx.http.ConfigApi;
import com.dx.wmx.http.ResultCallback;
import com.dx.wmx.tool.consts.AppDirs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import sdk.SdkTestSupport;
import stub.server.ConfigRoutes;

/**
 * About: the installed version, an update offered when the server has a newer one, its download
 * with progress and the APK handed to the system's installer.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest extends TestServer {
    /**
     * Started activities are read from this application, since the install intent goes through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The config call the home screen makes. */
    private static void fetchConfig() throws InterruptedException {
        // A one-element array, because a callback in an anonymous class can't assign a captured
        // local; await polls it until the success sets it.
        boolean[] done = new boolean[1];
        ConfigApi.getConfig(new ResultCallback<ConfigInfo>() {
            @Override
            public void onSuccess(ConfigInfo result) {
                done[0] = true;
            }

            @Override
            public void onError(int code, String message) {
                // An error answer throws here instead of setting done.
                throw new AssertionError(code + " " + message);
            }
        });
        SdkTestSupport.await(() -> done[0]);
    }

    @Test
    public void aNewerVersionIsOfferedDownloadedWithProgressAndHandedToTheInstaller() throws Exception {
        // The server's version is the installed one: nothing to offer.
        ConfigRoutes.publishVersion(server, 1, "1.0.0", "当前版本", new byte[16]);
        // Version 1 matches the installed one, so the update button stays hidden.
        fetchConfig();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The installed version is shown as V followed by the version name.
        assertEquals("V1.0.0", ((TextView) about.findViewById(R.id.C)).getText().toString());
        assertEquals(View.GONE, about.findViewById(R.id.Hp).getVisibility());

        // 300,000 bytes made from seed 7, large enough that the download can report partial
        // progress; the bytes are also compared with the saved file.
        byte[] apk = new byte[300_000];
        new Random(7).nextBytes(apk);
        // Version 2 is newer. A new activity is built because the version info is read at setup.
        ConfigRoutes.publishVersion(server, 2, "1.1.0", "修复了一些问题", apk);
        fetchConfig();
        about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        View update = about.findViewById(R.id.Hp);
        assertEquals(View.VISIBLE, update.getVisibility());

        update.performClick();
        UpdateDialog dialog = (UpdateDialog) ShadowDialog.getLatestDialog();
        assertEquals("修复了一些问题", ((TextView) dialog.findViewById(R.id.ne)).getText().toString());
        Button download = dialog.findViewById(R.id.Wp);
        List<String> shown = new ArrayList<>();
        // Records every text set on the button, since the wait below sees only the final one.
        download.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                shown.add(s.toString());
            }
        });
        download.performClick();
        // The button is disabled while the download runs and enabled again when it ends.
        SdkTestSupport.await(() -> download.isEnabled());
        assertEquals("更新(100%)", download.getText().toString());
        // The pattern matches 1% to 99%, so at least one intermediate percentage was shown. The
        // list of texts is the failure message.
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.matches("更新\\(([1-9]|[1-9]\\d)%\\)")));

        // The file is named wmx- followed by the version name and .apk, here wmx-1.1.0.apk.
        File file = new File(AppDirs.downloadDir, "wmx-1.1.0.apk");
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void aFailedDownloadLetsTheUserRetryOrPutItOff() throws Exception {
        // Version 3 is newer than the installed one, so the update is offered.
        ConfigRoutes.publishVersion(server, 3, "1.2.0", "新版本", new byte[16]);
        fetchConfig();
        // Set after fetchConfig, which would otherwise overwrite it. The server has no such file,
        // so the download fails.
        AppStateStore.getInstance().getVersionInfo().downUrl = server.url() + "/download/missing.apk";
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.Hp).performClick();
        UpdateDialog dialog = (UpdateDialog) ShadowDialog.getLatestDialog();
        Button download = dialog.findViewById(R.id.Wp);
        download.performClick();
        // After the failure the button is enabled again so the user can retry, and b2 is shown.
        SdkTestSupport.await(() -> download.getText().toString().equals("更新失败"));
        assertTrue(download.isEnabled());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.b2).getVisibility());
    }
}
