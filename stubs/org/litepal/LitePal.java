// Stand-in for LitePal's LitePal: initialisation and queries over model classes stored in SQLite.
package org.litepal;

import android.content.Context;
import android.database.Cursor;

import org.litepal.crud.LitePalSupport;
import org.litepal.crud.ModelTable;
import org.litepal.tablemanager.Connector;

import java.util.ArrayList;
import java.util.List;

public final class LitePal {
    private static Context context;

    private LitePal() {
    }

    public static void initialize(Context appContext) {
        context = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
    }

    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("LitePal.initialize(context) has not been called");
        }
        return context;
    }

    /**
     * LitePal's findAll also takes ids to load only those rows; this stub has no such parameter
     * and always loads every row, sorted by id.
     */
    public static <T extends LitePalSupport> List<T> findAll(Class<T> modelClass) {
        ModelTable table = ModelTable.of(modelClass);
        List<T> rows = new ArrayList<>();
        try (Cursor cursor = Connector.getDatabase().query(table.name, null, null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                rows.add(table.read(modelClass, cursor));
            }
        }
        return rows;
    }
}
