package sdk.ak.hm.open;

import android.app.Application;
import android.content.Context;

/**
 * Start-up entry the Application goes through when it has an Ak secret: onCreate runs the app's
 * init steps in order (the SDK's own, then the other SDKs, then those of new processes).
 */
public class AkSDK {

    /**
     * Nothing needs the secret before onCreate in this build.
     */
    public static void initApplicationAttachBaseContext(Context base, String secret) {
    }

    public static void initApplicationOnCreate(Application application, InitHelper helper) {
        helper.initHopeSDK();
        helper.initOtherSDK();
        helper.initNewProcessSDK();
    }
}
