package com.weltatra.ztdh.app.data.dao

import android.database.sqlite.SQLiteOpenHelper

/** Cached values with an expiry time; a deadline of 0 never expires. */
class CacheDao(private val helper: SQLiteOpenHelper) {

    fun clearDeadline(now: Long) {
        helper.writableDatabase.delete("caches", "deadline > 0 AND deadline < ?", arrayOf(now.toString()))
    }
}
