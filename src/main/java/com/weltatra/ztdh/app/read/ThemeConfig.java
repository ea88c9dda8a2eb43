package com.weltatra.ztdh.app.read;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

/** Day/night theme from the "themeMode" setting: "1" day, "2" night, anything else the system's. */
public final class ThemeConfig {

    private ThemeConfig() {
    }

    public static void applyDayNight(Context context) {
        String themeMode = PreferenceUtils.getPrefs(context).getString("themeMode", "0");
        int nightMode;
        if ("1".equals(themeMode)) {
            nightMode = AppCompatDelegate.MODE_NIGHT_NO;
        } else if ("2".equals(themeMode)) {
            nightMode = AppCompatDelegate.MODE_NIGHT_YES;
        } else {
            nightMode = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
        }
        AppCompatDelegate.setDefaultNightMode(nightMode);
    }
}
