/*
 * Opens read.db through SQLiteOpenHelper and creates its three tables, caches, searchBooks and
 * book_sources, the first time the file is made. The three DAOs are built with this helper when it
 * is constructed. appDb shares one instance, built from the application context on first access.
 */
package com.weltatra.ztdh.app.data

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.weltatra.ztdh.app.data.dao.BookSourceDao
import com.weltatra.ztdh.app.data.dao.CacheDao
import com.weltatra.ztdh.app.data.dao.SearchBookDao
import com.weltatra.ztdh.app.read.AppContextHolder

/** The reader's database, opened on first use. */
val appDb: AppDatabase by lazy { AppDatabase(AppContextHolder.getContext()) }

class AppDatabase(context: Context) : SQLiteOpenHelper(context, DATABASE_NAME, null, VERSION) {

    val cacheDao = CacheDao(this)
    val searchBookDao = SearchBookDao(this)
    val bookSourceDao = BookSourceDao(this)

    override fun onCreate(db: SQLiteDatabase) {
        // key is quoted with backticks because KEY is an SQL keyword; as the primary key, each key
        // holds one row.
        db.execSQL(
            "CREATE TABLE caches (`key` TEXT NOT NULL PRIMARY KEY, value TEXT, " +
                "deadline INTEGER NOT NULL DEFAULT 0)"
        )
        db.execSQL(
            "CREATE TABLE searchBooks (bookUrl TEXT NOT NULL PRIMARY KEY, origin TEXT, name TEXT, " +
                "author TEXT, time INTEGER NOT NULL DEFAULT 0)"
        )
        db.execSQL(
            "CREATE TABLE book_sources (bookSourceUrl TEXT NOT NULL PRIMARY KEY, " +
                "bookSourceName TEXT, customOrder INTEGER NOT NULL DEFAULT 0)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    companion object {
        const val DATABASE_NAME = "read.db"
        /**
         * The helper calls onCreate only when no database file exists yet; a higher VERSION would
         * call onUpgrade instead.
         */
        const val VERSION = 1
    }
}
