package logging;

import android.util.Log;

/** Reports a caught error that the caller goes on without. */
public final class Errors {
    private Errors() {
    }

    public static void report(Throwable error) {
        Log.w("Errors", error);
    }
}
