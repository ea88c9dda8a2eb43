// Stand-in for LitePal's Connector: opens the app's LitePal database (a real SQLite file).
package org.litepal.tablemanager;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.LitePal;

public final class Connector {
    /**
     * This stub uses a fixed name and version 1; LitePal reads the database name and version from
     * litepal.xml.
     */
    private static final String DATABASE_NAME = "litepal.db";
    private static SQLiteOpenHelper helper;

    private Connector() {
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (helper == null) {
            helper = new SQLiteOpenHelper(LitePal.getContext(), DATABASE_NAME, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper.getWritableDatabase();
    }
}
