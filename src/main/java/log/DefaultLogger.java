package log;

import android.util.Log;

/** The app-wide logger of the tracking code; level 0 debug, 1 warning, else error. */
public final class DefaultLogger {
    private static final DefaultLogger INSTANCE = new DefaultLogger();

    public static DefaultLogger get() {
        return INSTANCE;
    }

    public void log(int level, Throwable error, String message) {
        if (level == 0) {
            Log.d("Tracking", message, error);
        } else if (level == 1) {
            Log.w("Tracking", message, error);
        } else {
            Log.e("Tracking", message, error);
        }
    }
}
