package com.weltatra.ztdh.app.data.dao

import android.database.sqlite.SQLiteOpenHelper

/** Search results, stamped with the time they were found. */
class SearchBookDao(private val helper: SQLiteOpenHelper) {

    fun clearExpired(time: Long) {
        helper.writableDatabase.delete("searchBooks", "time < ?", arrayOf(time.toString()))
    }
}
