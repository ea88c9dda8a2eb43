// Stand-in for LitePal's LitePalSupport: a model object that saves and updates itself in its SQLite table.
package org.litepal.crud;

import android.content.ContentValues;

import java.util.Arrays;

import org.litepal.tablemanager.Connector;

public class LitePalSupport {
    long baseObjId;

    public long getBaseObjId() {
        return baseObjId;
    }

    public boolean isSaved() {
        return baseObjId > 0;
    }

    /** Inserts this object, or rewrites its row if it was saved before. */
    public boolean save() {
        ModelTable table = ModelTable.of(getClass());
        if (isSaved()) {
            return Connector.getDatabase().update(table.name, table.values(this, false), "id = ?", new String[]{String.valueOf(baseObjId)}) > 0;
        }
        long id = Connector.getDatabase().insert(table.name, null, table.values(this, false));
        if (id == -1) {
            return false;
        }
        baseObjId = id;
        return true;
    }

    /**
     * Writes this object's non-default field values into every row matching the condition: the first
     * element is the where clause with ? placeholders, the rest are its arguments.
     */
    public int updateAll(String... conditions) {
        ModelTable table = ModelTable.of(getClass());
        String where = conditions.length > 0 ? conditions[0] : null;
        String[] args = conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
        ContentValues values = table.values(this, true);
        if (values.size() == 0) {
            return 0;
        }
        return Connector.getDatabase().update(table.name, values, where, args);
    }
}
