/*
 * Upgrades the cookie table to schema version 2 by adding the URI column, but first probes the
 * table's columns so the ALTER runs only while that column is still missing. Running it on a table
 * that is already migrated does nothing.
 */
package se.evrivik.lib.http.cache;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class AddUriColumnMigration extends CookieMigration {

    protected AddUriColumnMigration() {
        super(2);
    }

    @Override
    public void migrate(SQLiteDatabase db) {
        if(hasUriColumn(db))
            return;

        try {
            db.beginTransaction();
            db.execSQL("ALTER TABLE http_cookies ADD " + CookieColumn.URI.name() + " " + CookieColumn.URI.getSqlType());
            db.setTransactionSuccessful();
        }
        finally {
            db.endTransaction();
        }
    }

    private boolean hasUriColumn(SQLiteDatabase db) {
        boolean result = false;

        // The column names come from the cursor's shape, so this check works even when the table
        // holds no rows.
        Cursor cursor = db.rawQuery("SELECT * FROM http_cookies LIMIT 0,1", null);
        if(cursor != null) {
            try {
                int idx = cursor.getColumnIndex(CookieColumn.URI.name());
                if(idx != -1)
                    result = true;
            }
            finally {
                cursor.close();
            }
        }

        return result;
    }
}
