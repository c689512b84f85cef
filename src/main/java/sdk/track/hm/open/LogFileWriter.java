/*
 * Appends timestamped text lines to kl.txt in an HM folder under the app's external files
 * directory. Each writeLog call starts a new WriteTask thread. The thread creates the folder and
 * file when the file is not found, then appends through a static synchronized method, so lines
 * from different threads do not interleave.
 */
package sdk.track.hm.open;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogFileWriter {
    /**
     * Used in the WriteTask constructor, so the stamp records when writeLog was called, not when
     * the thread runs.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

    public Context context;
    /**
     * Set only by prepareLogFile. Until then it is null, and new File(null, name) in run resolves
     * to the bare file name.
     */
    public String logDir;
    public String logFileName = "kl.txt";

    public LogFileWriter(Context context) {
        this.context = context;
    }

    private void prepareLogFile() {
        logDir = context.getExternalFilesDir(null).getAbsolutePath() + "/HM/";
        File file = new File(logDir);
        if (!file.exists()) {
            file.mkdirs(); // Create directory if not exists
        }

        File logFile = new File(logDir, logFileName);
        if (!logFile.exists()) {
            try {
                logFile.createNewFile(); // Create log file if not exists
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void writeLog(String logMessage) {
        WriteTask writeTask = new WriteTask(logMessage);
        writeTask.start();
    }

    public class WriteTask extends Thread {
        public String line;

        public WriteTask(String logMessage) {
            line = dateFormat.format(new Date()) + ":" + logMessage + " \n";
        }

        @Override
        public void run() {
             FileAppender logger = new FileAppender();
            File logFile = new File(logDir, logFileName);
            if (!logFile.exists()) {
                prepareLogFile(); // Prepare log file if not exists
            }
            logger.appendText(logDir + logFileName, line);
        }
    }

    public static class FileAppender {
        public static synchronized void appendText(String filePath, String text) {
            try (FileOutputStream fos = new FileOutputStream(new File(filePath), true)) {
                // getBytes uses the platform default charset; the stream opens in append mode and
                // is closed by try-with-resources after each line.
                fos.write(text.getBytes());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
