package sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import sdk.base.hm.open.BaseSDK;
import sdk.base.hm.open.BaseSDKParams;
import sdk.log.hm.open.HMLogConfig;
import sdk.log.hm.open.LogSDK;
import sdk.track.hm.open.TrackSDK;
import stub.server.StubServer;

/**
 * Starts the SDKs the way BaseApplication does (log, base, track), pointed at a stand-in server.
 */
public final class SdkTestSupport {
    public static final long APP_ID = 7001;
    public static final String APP_KEY = "test-app-key";

    public static void initSdks(Application app, StubServer server, boolean disk) {
        LogSDK.init(HMLogConfig.builder(app).crashExceptionCapture(false).strategyPrint(false)
                .strategyDisk(disk).build());
        BaseSDK.initInHopeSDK(app, new BaseSDKParams.Builder().setAppId(APP_ID).setAppKey(APP_KEY)
                .setChannel("test").build());
        TrackSDK.init(app, server.url(), server.sdkUrl());
    }

    /** Runs the main looper (where callbacks land) until the condition holds, for up to 10 s. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** The first text view under root whose text contains text, or null. */
    public static View find(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
