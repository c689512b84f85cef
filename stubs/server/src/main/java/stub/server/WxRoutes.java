// Stands in for the download of the app's built-in WeChat: the APK, and its address in the app's config.
package stub.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * GET /download/wechat.apk: a small APK the server makes itself, a zip whose AndroidManifest.xml
 * (text XML) declares the package com.tencent.mm, its label, its runtime permissions and its
 * launcher activity. POST /app/config tells its address as WXInfo.downUrl.
 */
final class WxRoutes {
    static final String APK_PATH = "/download/wechat.apk";

    private WxRoutes() {
    }

    static void install(StubServer server) {
        server.file(APK_PATH, "application/vnd.android.package-archive", wechatApk());
    }

    /** The config's WXInfo. */
    static Map<String, Object> info(StubServer server) {
        Map<String, Object> wx = new HashMap<>();
        wx.put("downUrl", server.url() + APK_PATH);
        return wx;
    }

    static byte[] wechatApk() {
        String manifest = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
                + "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"com.tencent.mm\""
                + " android:versionName=\"8.0.0\">\n"
                + "  <uses-sdk android:minSdkVersion=\"21\" android:targetSdkVersion=\"30\" />\n"
                + "  <uses-permission android:name=\"android.permission.CAMERA\" />\n"
                + "  <uses-permission android:name=\"android.permission.RECORD_AUDIO\" />\n"
                + "  <application android:label=\"微信\">\n"
                + "    <activity android:name=\".ui.LauncherUI\">\n"
                + "      <intent-filter>\n"
                + "        <action android:name=\"android.intent.action.MAIN\" />\n"
                + "        <category android:name=\"android.intent.category.LAUNCHER\" />\n"
                + "      </intent-filter>\n"
                + "    </activity>\n"
                + "  </application>\n"
                + "</manifest>\n";
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(manifest.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            // Bulk, so a download reports progress in steps.
            zip.setLevel(0);
            zip.putNextEntry(new ZipEntry("assets/payload.bin"));
            zip.write(new byte[256 * 1024]);
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }
}
