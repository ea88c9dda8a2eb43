/*
 * Walks down a context's wrapper chain to the Activity it wraps, or returns null when there is
 * none.
 */
package app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/** Finds the Activity behind a view's context. */
public final class ActivityUtils {
    private ActivityUtils() {
    }

    public static Activity scanForActivity(Context context) {
        Context current = context;
        while (current != null) {
            if (current instanceof Activity) {
                return (Activity) current;
            }
            // A context that is neither an Activity nor a wrapper has no base to unwrap, so the
            // search stops with null. A null context returns null at once.
            if (!(current instanceof ContextWrapper)) {
                return null;
            }
            current = ((ContextWrapper) current).getBaseContext();
        }
        return null;
    }
}
