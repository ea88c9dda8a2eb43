package com.weltatra.ztdh.app.read

import android.content.Context
import com.weltatra.ztdh.app.app.App

/**
 * The application context for code that has no Context of its own. It is App.instance, which
 * App.onCreate sets before anything else runs.
 */
object AppContextHolder {

    @JvmStatic
    fun getContext(): Context = App.instance
}
