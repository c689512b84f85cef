/* Stand-in for VirtualApp's OEM permission helper (a host program, not rebuilt): the stock app-details screen is the only permission screen here. */
package com.lody.virtual.oem;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class OemPermissionHelper {
    public static Intent getPermissionActivityIntent(Context context) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
    }
}
