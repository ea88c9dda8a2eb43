/*
 * Logs in-app update warnings under the fixed "AppUpdater" tag; its one warning is for disabled
 * notifications.
 */
package logging;

import android.util.Log;

/**
 * Warnings of the in-app update.
 */
public final class UpdateLog {
    public static final String TAG = "AppUpdater";

    private UpdateLog() {
    }

    public static void warnNotificationsDisabled() {
        Log.w(TAG, "Notification permission not enabled.");
    }
}
