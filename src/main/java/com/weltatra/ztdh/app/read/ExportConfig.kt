package com.weltatra.ztdh.app.read

import android.content.SharedPreferences

/**
 * Settings read from the default preferences. Registered as their change listener by App, so a
 * change of the log switch takes effect on AppLogger at once.
 */
object ExportConfig : SharedPreferences.OnSharedPreferenceChangeListener {

    private const val KEY_RECORD_LOG = "recordLog"
    private const val KEY_BRIGHTNESS = "brightness"

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if (key == KEY_RECORD_LOG) {
            AppLogger.updateLevel()
        }
    }

    @JvmStatic
    fun isLogEnabled(): Boolean =
        PreferenceUtils.getBoolean(AppContextHolder.getContext(), KEY_RECORD_LOG, false)

    @JvmStatic
    fun readBrightness(): Int =
        PreferenceUtils.getInt(AppContextHolder.getContext(), 100, KEY_BRIGHTNESS)
}
