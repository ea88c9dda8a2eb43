package Q2;

import android.os.Looper;

import java.util.HashSet;

/** Holds listeners that are each told once when the manager fires on the main thread (TaskRunner kind 5). */
public final class b {
    public final HashSet<a> a_4 = new HashSet<>();

    /** Firing is only allowed on the main thread. */
    public static void a() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called on the main thread");
        }
    }
}
