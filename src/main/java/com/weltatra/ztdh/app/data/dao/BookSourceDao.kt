/*
 * Reads and rewrites the customOrder column of book_sources through the given SQLiteOpenHelper.
 * maxOrder and minOrder report the column's current bounds, allPart lists every row sorted by it,
 * and upOrder writes values back by bookSourceUrl, so a caller can load the list, renumber entries
 * and save them in one call.
 */
package com.weltatra.ztdh.app.data.dao

import android.database.sqlite.SQLiteOpenHelper
import com.weltatra.ztdh.app.data.entities.BookSourcePart

/** Book sources and their user-chosen order. */
class BookSourceDao(private val helper: SQLiteOpenHelper) {

    val maxOrder: Int
        get() = queryInt("SELECT MAX(customOrder) FROM book_sources")

    val minOrder: Int
        get() = queryInt("SELECT MIN(customOrder) FROM book_sources")

    val allPart: List<BookSourcePart>
        get() {
            val parts = ArrayList<BookSourcePart>()
            helper.readableDatabase.rawQuery(
                "SELECT bookSourceUrl, bookSourceName, customOrder FROM book_sources ORDER BY customOrder",
                null
            ).use { cursor ->
                while (cursor.moveToNext()) {
                    parts.add(BookSourcePart(cursor.getString(0), cursor.getString(1) ?: "", cursor.getInt(2)))
                }
            }
            return parts
        }

    fun upOrder(parts: List<BookSourcePart>) {
        val db = helper.writableDatabase
        db.beginTransaction()
        // All updates commit together: if any execSQL throws, setTransactionSuccessful is skipped
        // and endTransaction rolls back every row already changed.
        try {
            for (part in parts) {
                db.execSQL(
                    "UPDATE book_sources SET customOrder = ? WHERE bookSourceUrl = ?",
                    arrayOf<Any>(part.customOrder, part.bookSourceUrl)
                )
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /** An empty table gives 0. */
    private fun queryInt(sql: String): Int {
        helper.readableDatabase.rawQuery(sql, null).use { cursor ->
            return if (cursor.moveToFirst()) cursor.getInt(0) else 0
        }
    }
}
