/*
 * Writes one log record to Logcat. A simple record is one line built from an optional thread tag,
 * the position and the message. Any other record becomes a framed block with one Logcat line per
 * message line. Every line goes through print, which cuts text longer than CHUNK into several
 * Logcat calls.
 */
package sdk.log.hm.internal;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Logcat output. Simple: one line "position message"; otherwise a framed block with the thread,
 * the position and the message lines. Long texts are cut into Logcat-sized pieces.
 */
public class LogStrategyPrintImpl implements ILogStrategy {
    /**
     * Kept under Logcat's per-entry size limit so long lines are not cut off.
     */
    private static final int CHUNK = 3000;
    private static final String TOP = "┌────────────────────────────────────────────────────────";
    private static final String MIDDLE = "├┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄";
    private static final String BOTTOM = "└────────────────────────────────────────────────────────";
    private static final String LEFT = "│ ";

    @Override
    public void log(int priority, @NonNull String tag, @NonNull String message, @Nullable String thread,
                    @Nullable String position, @Nullable Boolean simple) {
        // A null simple flag is treated as simple.
        if (simple == null || simple) {
            StringBuilder line = new StringBuilder();
            if (thread != null) {
                // The thread name is shown in brackets, for example "[main] ", before the
                // position.
                line.append('[').append(thread).append("] ");
            }
            if (!LogTools.isEmpty(position)) {
                line.append(position).append(' ');
            }
            print(priority, tag, line.append(message).toString());
            return;
        }
        print(priority, tag, TOP);
        if (thread != null) {
            print(priority, tag, LEFT + "Thread: " + thread);
        }
        if (!LogTools.isEmpty(position)) {
            print(priority, tag, LEFT + position);
        }
        print(priority, tag, MIDDLE);
        // Each message line is printed separately so every line carries the left border.
        for (String line : message.split("\n")) {
            print(priority, tag, LEFT + line);
        }
        print(priority, tag, BOTTOM);
    }

    private void print(int priority, String tag, String text) {
        // The start == 0 test makes an empty text still print once; a 7000-char text prints
        // 0–3000, 3000–6000 and 6000–7000.
        for (int start = 0; start < text.length() || start == 0; start += CHUNK) {
            Log.println(priority, tag, text.substring(start, Math.min(text.length(), start + CHUNK)));
        }
    }
}
