package debug;

import android.util.Log;

/** Logs which ad callback ran. */
public final class AdLog {
    private AdLog() {
    }

    public static void trace() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        if (stack.length > 1) {
            Log.d("AdLog", stack[1].getClassName() + "." + stack[1].getMethodName());
        }
    }
}
