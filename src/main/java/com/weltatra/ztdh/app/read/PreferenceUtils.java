package com.weltatra.ztdh.app.read;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/** Reads the app's default SharedPreferences. */
public final class PreferenceUtils {

    private PreferenceUtils() {
    }

    public static SharedPreferences getPrefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return getPrefs(context).getBoolean(key, defaultValue);
    }

    public static int getInt(Context context, int defaultValue, String key) {
        return getPrefs(context).getInt(key, defaultValue);
    }
}
