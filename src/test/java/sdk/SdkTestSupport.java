package sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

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
}
