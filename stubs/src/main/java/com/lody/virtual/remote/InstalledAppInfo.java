/* Stand-in for VirtualApp's InstalledAppInfo (a host program, not rebuilt): one package the stand-in host installed, read from its APK's manifest. */
package com.lody.virtual.remote;

import android.content.pm.ApplicationInfo;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Builds a package record from an APK's manifest text in one pass and turns it into an
 * ApplicationInfo; the launcher activity is the first activity whose intent filters name both MAIN
 * and LAUNCHER.
 */
public class InstalledAppInfo {
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    /** The package name. */
    public String packageName;
    public String apkPath;
    public String label;
    public String versionName;
    public int targetSdkVersion;
    /** The activity of the MAIN/LAUNCHER filter, a full class name. */
    public String launcherActivity;
    public final List<String> requestedPermissions = new ArrayList<>();

    /**
     * Reads the AndroidManifest.xml entry of an APK. The stand-in reads it as text XML (it has no
     * binary-XML parser); a file without a package name, or no zip at all, gives null.
     */
    public static InstalledAppInfo read(File apk) {
        try (ZipFile zip = new ZipFile(apk)) {
            ZipEntry entry = zip.getEntry("AndroidManifest.xml");
            if (entry == null) {
                return null;
            }
            InstalledAppInfo info = new InstalledAppInfo();
            info.apkPath = apk.getAbsolutePath();
            try (InputStream in = zip.getInputStream(entry)) {
                XmlPullParser parser = Xml.newPullParser();
                parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
                parser.setInput(in, "UTF-8");
                String activity = null;
                boolean main = false;
                boolean launcher = false;
                for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                    if (event == XmlPullParser.END_TAG && "activity".equals(parser.getName())) {
                        if (main && launcher && info.launcherActivity == null) {
                            info.launcherActivity = activity;
                        }
                        continue;
                    }
                    if (event != XmlPullParser.START_TAG) {
                        continue;
                    }
                    String name = parser.getAttributeValue(ANDROID, "name");
                    switch (parser.getName()) {
                        case "manifest":
                            info.packageName = parser.getAttributeValue(null, "package");
                            info.versionName = parser.getAttributeValue(ANDROID, "versionName");
                            break;
                        case "uses-sdk":
                            String target = parser.getAttributeValue(ANDROID, "targetSdkVersion");
                            info.targetSdkVersion = target == null ? 0 : Integer.parseInt(target);
                            break;
                        case "uses-permission":
                            info.requestedPermissions.add(name);
                            break;
                        case "application":
                            info.label = parser.getAttributeValue(ANDROID, "label");
                            break;
                        case "activity":
                            // A leading dot is resolved against the package from the manifest tag,
                            // so that tag must come first; unlike Android, a name with no dot at
                            // all is kept as written rather than prefixed with the package.
                            activity = name != null && name.startsWith(".") ? info.packageName + name : name;
                            main = false;
                            launcher = false;
                            break;
                        case "action":
                            main |= "android.intent.action.MAIN".equals(name);
                            break;
                        case "category":
                            launcher |= "android.intent.category.LAUNCHER".equals(name);
                            break;
                    }
                }
            }
            return info.packageName == null ? null : info;
        } catch (Exception e) {
            return null;
        }
    }

    /** The ApplicationInfo the package has as this user (the stand-in keeps one copy for all users). */
    public ApplicationInfo getApplicationInfo(int userId) {
        ApplicationInfo info = new ApplicationInfo();
        info.packageName = packageName;
        info.processName = packageName;
        info.sourceDir = apkPath;
        info.publicSourceDir = apkPath;
        info.nonLocalizedLabel = label == null ? packageName : label;
        info.targetSdkVersion = targetSdkVersion;
        info.enabled = true;
        return info;
    }
}
