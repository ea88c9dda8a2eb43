package app.debug;

import android.system.Os;
import android.system.OsConstants;
import android.util.Log;

/**
 * Debug traces for the ad SDK adapter, and the clock-tick length used to turn a thread's CPU
 * ticks into milliseconds.
 */
public final class AdLogger {
    private static final String TAG = "AdLogger";
    private static final long DEFAULT_TICK_MILLIS = 10L;

    private AdLogger() {
    }

    /** Logs the method that called it. */
    public static void trace() {
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        if (stack.length > 3) {
            StackTraceElement caller = stack[3];
            Log.d(TAG, caller.getClassName() + "." + caller.getMethodName());
        }
    }

    /** Milliseconds in one scheduler clock tick (10 ms at the usual 100 ticks a second). */
    public static long clockTickMillis() {
        try {
            long ticksPerSecond = Os.sysconf(OsConstants._SC_CLK_TCK);
            if (ticksPerSecond > 0) {
                return 1000L / ticksPerSecond;
            }
        } catch (Throwable ignored) {
        }
        return DEFAULT_TICK_MILLIS;
    }
}
