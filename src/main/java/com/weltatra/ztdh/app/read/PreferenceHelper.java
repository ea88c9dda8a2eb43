package com.weltatra.ztdh.app.read;

import androidx.fragment.app.Fragment;

/** Preference writes on behalf of a reader dialog. */
public final class PreferenceHelper {
    private PreferenceHelper() {
    }

    public static void putPrefString(Fragment fragment, String key, String value) {
        PreferenceUtils.getPrefs(fragment.requireContext()).edit().putString(key, value).apply();
    }
}
