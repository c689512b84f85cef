/*
 * Tests LogSDK's disk logging against a StubServer: uploading the zipped log, capturing crashes
 * into the log, and rotating log files. setUp starts a fresh server and inits the SDKs with disk
 * logging on. Some tests call LogSDK.init again with their own folder and options. Writes and
 * uploads finish on other threads, so results are polled with SdkTestSupport.await.
 */
package sdk.log.hm.open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static sdk.SdkTestSupport.await;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import sdk.SdkTestSupport;
import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LogSDKTest {
    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        app = RuntimeEnvironment.getApplication();
        SdkTestSupport.initSdks(app, server, true);
    }

    @After
    public void tearDown() {
        // Stopping the server after each test keeps its records and registered apps from reaching
        // the next test.
        server.stop();
    }

    @Test
    public void diskLogIsZippedAndUploadedAndKeptWhileRefused() throws Exception {
        LogSDK.t("Pay").i("order %s paid", "A17");
        // Integer.MIN_VALUE serves as "no answer yet", because 0 stands for success and other
        // values are the server's error codes.
        AtomicInteger result = new AtomicInteger(Integer.MIN_VALUE);
        LogUploadCallback callback = new LogUploadCallback() {
            @Override
            public void onSuccess() {
                result.set(0);
            }

            @Override
            public void onError(int code, String msg) {
                result.set(code);
            }
        };
        File zip = new File(app.getFilesDir(), "logs.zip");

        LogSDK.uploadLog(callback);
        await(() -> result.get() != Integer.MIN_VALUE);
        // Until the app is registered the server answers UNKNOWN_APP, which reaches onError, and
        // the zip is kept for a later try.
        assertEquals(StubServer.UNKNOWN_APP, result.get());
        assertTrue(zip.exists());

        server.registerApp(SdkTestSupport.APP_ID, SdkTestSupport.APP_KEY);
        // The sentinel is reset so that await waits for the second upload's answer, not the first.
        result.set(Integer.MIN_VALUE);
        LogSDK.uploadLog(callback);
        await(() -> result.get() != Integer.MIN_VALUE);
        assertEquals(0, result.get());
        assertFalse(zip.exists());
        List<Object> logs = server.records("logs");
        assertEquals(1, logs.size());
        // The server records the upload's raw zip under "bytes"; the log is its entry
        // logs/log_0.csv.
        String csv = unzip((byte[]) ((Map<?, ?>) logs.get(0)).get("bytes"), "logs/log_0.csv");
        assertTrue(csv, csv.startsWith("time,priority,tag,thread,position,message\n"));
        // Per the regex, the record has priority INFO, tag Pay, an empty thread column, a position
        // starting with the test class, and the formatted message.
        assertTrue(csv, csv.matches("(?s).*,INFO,Pay,,LogSDKTest\\.[^,]*,order A17 paid.*"));
    }

    @Test
    public void aCrashIsWrittenToTheDiskLogAndHandedOnToTheEarlierHandler() throws Exception {
        List<Throwable> handedOn = new CopyOnWriteArrayList<>();
        // Installed before LogSDK.init so that it is the earlier handler the SDK must pass the
        // crash on to.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> handedOn.add(e));
        File folder = new File(app.getFilesDir(), "crash-log");
        LogSDK.init(HMLogConfig.builder(app).diskPath(folder.getPath()).crashExceptionCapture(true).crashAutoRestart(false)
                .strategyPrint(false).strategyDisk(true).build());

        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("camera closed twice");
        });
        crashing.start();
        // The JVM runs the uncaught-exception handler on the dying thread before it ends, so after
        // join the handed-on exception is already in the list.
        crashing.join();

        assertEquals("camera closed twice", handedOn.get(0).getMessage());
        File log = new File(folder, "logs/log_0.csv");
        // The disk write may land later than the hand-on, hence the polling.
        await(() -> log.exists() && read(log).contains("camera closed twice"));
        assertTrue(read(log).contains(",ERROR,"));
    }

    @Test
    public void rotationPastTenFilesKeepsTheLimit() throws Exception {
        // One record a file: each write past the first starts a new file.
        File folder = new File(app.getFilesDir(), "rotated-log");
        LogSDK.init(HMLogConfig.builder(app).diskPath(folder.getPath()).crashExceptionCapture(false)
                .strategyPrint(false).strategyDisk(true).maxLogFileSize(1).limitLogFileCount(2).build());

        // With one record a file, 14 records would make 14 files without a limit; the expected 3
        // means 11 older ones were removed.
        for (int i = 1; i <= 14; i++) {
            LogSDK.i("record %s", i);
        }
        File logs = new File(folder, "logs");
        await(() -> logs.exists() && List.of(logs.listFiles()).stream().anyMatch(f -> read(f).contains("record 14")));
        // The limit's 2 earlier files and the one written last.
        assertEquals(3, logs.listFiles().length);
    }

    /**
     * Gives "" on a read error so a polling condition just tries again instead of throwing.
     */
    private static String read(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * ZipInputStream's readAllBytes reads only the current entry, so this returns exactly the
     * named file, or fails the test if there is no such entry.
     */
    private static String unzip(byte[] bytes, String name) throws Exception {
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(bytes))) {
            for (ZipEntry entry = in.getNextEntry(); entry != null; entry = in.getNextEntry()) {
                if (entry.getName().equals(name)) {
                    return new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
            }
        }
        throw new AssertionError(name + " not in zip");
    }
}
