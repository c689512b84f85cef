/* Stand-in for VirtualApp's shortcut handler (a host program, not rebuilt): opens a virtual app from a desktop shortcut made by VirtualCore's wrapperShortcutIntent. */
package com.lody.virtual.client.stub;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lody.virtual.client.ipc.VActivityManager;

/**
 * Shows the shortcut's splash activity, which starts the app itself; without one it launches the
 * package at once.
 */
public class ShortcutHandleActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String splash = intent.getStringExtra("_VA_|_splash_");
        try {
            if (splash != null) {
                startActivity(Intent.parseUri(splash, 0));
            } else {
                VActivityManager.get().launchApp(intent.getIntExtra("_VA_|_user_id_", 0), intent.getStringExtra("_VA_|_pkg_"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }
}
