/*
 * Writes log records as CSV rows into numbered files (log_N.csv) under a logs folder, and later
 * zips and uploads that folder. log filters by the configured priorities, escapes the message
 * CSV-style and stamps the time on the caller's thread. It then queues the write on a
 * single-thread executor, so writes and uploads run one at a time in submission order. Each write
 * appends to the highest-numbered file until it reaches the size limit, then starts the next
 * number, and removes the oldest file when there are too many. uploadLog zips the folder, or
 * reuses an existing zip, deletes the folder after a successful zip and deletes the zip after the
 * server answers with code 0.
 */
package sdk.log.hm.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.zip.ZipOutputStream;

import sdk.log.hm.http.LogHttpHelper;
import sdk.log.hm.open.LogSDK;
import sdk.log.hm.open.LogUploadCallback;

/**
 * 磁盘写入日志、压缩日志、上传日志。<br/>
 * {@link java.util.concurrent.Executor}不容易丢失日志，保证所有日志都是按看执行顺序一个个执行的。**/

public class LogStrategyDiskImpl implements ILogStrategy {
    public final static String COLUMN_TIME = "time";
    public final static String COLUMN_PRIORITY = "priority";
    public final static String COLUMN_TAG = "tag";
    public final static String COLUMN_POSITION = "position";
    public final static String COLUMN_THREAD = "thread";
    public final static String COLUMN_MESSAGE = "message";
    public final static String SEPARATOR = ",";
    /**
     * Header row; its column order (time, priority, tag, thread, position, message) matches the
     * row assembled in log.
     */
    public final String title = String.format("%s,%s,%s,%s,%s,%s",
            COLUMN_TIME,
            COLUMN_PRIORITY,
            COLUMN_TAG,
            COLUMN_THREAD,
            COLUMN_POSITION,
            COLUMN_MESSAGE);

    /**
     * SimpleDateFormat is not thread-safe and log runs on callers' threads, which is why
     * formatting below is synchronized on this instance.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINESE);
    /**
     * The single worker runs both writeToDisk and the upload task, so zipping never overlaps a
     * file write.
     */
    public final Executor mDiskIO = Executors.newSingleThreadExecutor();
    public LinkedList<Long> allTime = new LinkedList<>();

    @Override
    public void log(int priority, @NonNull String tag, @NonNull String message, @Nullable String thread, @Nullable String position, @Nullable Boolean simple) {
        // A priority is written only if it appears in this array; an empty array means nothing
        // reaches disk.
        int[] priorityDisk = LogSDK.getConfig().getPriorityDisk();
        boolean priorityResult = false;
        for (int pri : priorityDisk) {
            if (pri == priority) {
                priorityResult = true;
                break;
            }
        }
        if(!priorityResult){
            return;
        }

        boolean containsSeparator = false;
        // Newlines become <br/> so each record stays on one CSV line.
        if (message.contains("\n")) {
            message = message.replace("\n", "<br/>");
        }
        // Quotes are doubled and the whole field quoted when it holds a quote or comma. Example:
        // a,b becomes "a,b"; he said "hi" becomes "he said ""hi""". Only the message is escaped;
        // tag, thread and position are written unchanged.
        if (message.contains("\"")) {
            message = message.replace("\"", "\"\"");
            containsSeparator = true;
        }
        if (message.contains(SEPARATOR)) {
            containsSeparator = true;
        }
        if (containsSeparator) {
            message = String.format("\"%s\"", message);
        }
        //同步 文件写完成后在取下一个日志，防止管理和解析的时候出现问题
        String time;
        // The time is taken at call time, so a row shows when it was logged even if the queue
        // delays the write.
        synchronized (dateFormat) {
            time = dateFormat.format(new Date());
        }
        // Each row starts with a newline; writeToDisk puts the header in front of the first row of
        // an empty file, giving a header line followed by one line per record.
        String logStr = "\n" +
                time + SEPARATOR +
                LogTools.getPriorityName(priority) + SEPARATOR +
                tag + SEPARATOR +
                (thread == null ? "" : thread) + SEPARATOR +
                (position == null ? "" : position) + SEPARATOR +
                message;

        mDiskIO.execute(new Runnable() {
            @Override
            public void run() {
                writeToDisk(logStr);
            }
        });
    }



    /**
     * 获取Log存放的文件夹路径
     */
    private String getFolder() {
        String disk = LogSDK.getConfig().getDiskPath();
        if (disk != null) {
            // A slash is added only if missing. Example: "/sdcard/app" becomes "/sdcard/app/logs".
            // With no configured path, the app's internal files directory is used.
            return disk + (disk.endsWith("/") ? "" : "/") + "logs";
        } else {
            return LogSDK.getConfig().getApplication().getFilesDir().getAbsolutePath() + "/logs";
        }
    }

    /**
     * 获取文件的顺序
     */
    private int getMinFileNo(File folder) {
        // Returns the lowest file number present. Example: log_3.csv, log_10.csv and log_5.csv
        // give 3. A missing folder, or any name that does not parse as a number, gives 0.
        File[] logFileArr = folder.listFiles();
        if (logFileArr == null || logFileArr.length == 0) {
            return 0;
        }
        List<String> fileNumStr = new ArrayList<>();
        for (File file : logFileArr) {
            String fileNumStrTmp = file.getName().replace("log_", "").replace(".csv", "");
            fileNumStr.add(fileNumStrTmp);
        }
        if (fileNumStr.isEmpty()) {
            return 0;
        }
        try {
            // Numbers, not strings: "10" comes after "5".
            Collections.sort(fileNumStr, (a, b) -> Integer.compare(Integer.parseInt(a), Integer.parseInt(b)));
            return Integer.parseInt(fileNumStr.get(0));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 获取最终要写入的文件
     *
     * @param folderName 文件所在的文件夹名称
     * @param prefix     文件前缀名称
     */
    @NonNull
    private File getLogFile(@NonNull String folderName, @NonNull String prefix) {

        File folder = new File(folderName);
        if (!folder.exists()) {
            folder.mkdirs();
        }

        // The scan starts at the lowest number and counts consecutive existing files upward.
        int minFileNo = getMinFileNo(folder);
        int fileCount = 0;

        File newFile = new File(folder, String.format("%s_%s.csv", prefix, minFileNo));
        File existFile = null;
        File lastExistFile = null;
        //仅支持最多几个文件的写入
        while (newFile.exists()) {
            if (existFile == null) {
                existFile = newFile;
            }
            minFileNo++;
            fileCount++;
            lastExistFile = newFile;
            newFile = new File(folder, String.format("%s_%s.csv", prefix, minFileNo));
        }
        // At most one file, the oldest, is removed per write, and only when the count is strictly
        // above the limit. Example: limit 3 with files 3 to 6 gives a count of 4, so log_3 is
        // deleted.
        if (fileCount > LogSDK.getConfig().getLimitFileCount()) {
            //删除以前的日志
            LogTools.deleteFile(existFile);
        }
        if (lastExistFile != null) {
            // The size is checked before appending, so a file can grow past the limit by one
            // record before the next number is used.
            if (lastExistFile.length() < LogSDK.getConfig().getMaxFileSize()) {
                //文件未满
                return lastExistFile;
            }
        }
        return newFile;
    }

    /**
     * 写入到磁盘
     *
     * @param logStr 需要写入的日志
     */
    private void writeToDisk(@NonNull String logStr) {
        FileWriter writer = null;
        try {
            File logFile = getLogFile(getFolder(), "log");
            writer = new FileWriter(logFile, true);
            // Opening the writer creates a new file, so a new file has length 0 here and receives
            // the header.
            if (!logFile.exists() || logFile.length() == 0L) {
                logStr = title + logStr;
            }
            writer.append(logStr);
            writer.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            LogTools.close(writer);
        }
    }

    /**
     * 执行压缩文件
     */
    private boolean zipHandle(File folder, File zipFile) {
        ZipOutputStream zos = null;
        try {
            // The result is whatever LogTools.zipFile reports; an IOException while opening or
            // zipping gives false.
            zos = new ZipOutputStream(new FileOutputStream(zipFile));
            return LogTools.zipFile(folder, "", zos, "Log日志");
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            LogTools.close(zos);
        }
    }

    private void uploadToServer(final File zipFile, final LogUploadCallback callback) {
        // Name is the app name, an underscore, the current milliseconds and ".zip".
        String fileName = String.format("%s%s_%s.zip", LogTools.getAppName(LogSDK.getConfig().getApplication()), "", System.currentTimeMillis());

        LogHttpHelper.getInstance().uploadLogFile(fileName, zipFile, (resultCode, resultDesc, resultData) -> {
            // Code 0 is treated as success and removes the zip. Any other code keeps it, so the
            // next uploadLog sends that same zip again without zipping newer logs.
            if (resultCode == 0) {
                LogTools.deleteFile(zipFile);
                if (callback != null) {
                    callback.onSuccess();
                }
            } else {
                LogSDK.e("上传日志失败 resultCode = %s, resultDesc = %s", resultCode, resultDesc);
                if (callback != null) {
                    callback.onError(resultCode, resultDesc);
                }
            }
        });
    }

    public void uploadLog(@Nullable final LogUploadCallback callback) {

        mDiskIO.execute(new Runnable() {
            @Override
            public void run() {
                File folder = new File(getFolder());
                // The archive sits beside the logs folder, for example .../logs.zip.
                File zipFile = new File(folder.getParent(), folder.getName() + ".zip");
                // A leftover zip is uploaded first, and the current logs folder stays on disk for
                // a later call.
                if (zipFile.exists()) {
                    uploadToServer(zipFile, callback);
                    return;
                }
                if (!folder.exists()) {
                    // With neither a zip nor a folder, the task ends without invoking the
                    // callback.
                    return;
                }
                boolean result = zipHandle(folder, zipFile);
                if (result) {
                    // The folder is deleted only after a successful zip, but an upload is
                    // attempted either way.
                    LogTools.deleteFile(folder);
                }
                uploadToServer(zipFile, callback);
            }
        });


    }
}
