package debug;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/** Traces which callbacks ran: log() notes the calling method, flush() writes the notes out. */
public final class DebugLog {
    private static final String TAG = "DebugLog";
    private static final List<String> entries = new ArrayList<>();

    private DebugLog() {
    }

    public static synchronized void log() {
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        StackTraceElement caller = trace.length > 3 ? trace[3] : trace[trace.length - 1];
        entries.add(caller.getClassName() + "." + caller.getMethodName());
    }

    public static synchronized void flush() {
        for (String entry : entries) {
            Log.d(TAG, entry);
        }
        entries.clear();
    }
}
