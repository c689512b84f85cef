/*
 * Runs two LogFileWriter write tasks directly on the test thread, one after the other, and checks
 * that both land in order in HM/kl.txt under the external files dir, each as a timestamp, a colon,
 * the text, a space and a newline.
 */
package sdk.track.hm.open;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class LogFileWriterTest {
    @Test
    public void appendsTimestampedLinesUnderHm() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        LogFileWriter writer = new LogFileWriter(context);
        // WriteTask is an inner class, so it is created through writer.new and tied to that
        // writer.
        LogFileWriter.WriteTask first = writer.new WriteTask("first");
        first.run();
        LogFileWriter.WriteTask second = writer.new WriteTask("second");
        second.run();
        File log = new File(context.getExternalFilesDir(null), "HM/kl.txt");
        String text = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
        assertTrue(text, text.matches("(?s)\\d{4}-\\d\\d-\\d\\d-\\d\\d-\\d\\d-\\d\\d:first \n\\d{4}.*:second \n"));
    }
}
