/*
 * Stores HTTP cookies in one SQLite table keyed by cookie name and answers lookups for a request
 * URI. saveCookie updates the row with the same name or else inserts one. getCookies runs three
 * queries: exact URI, any row with a domain, and host-only rows for the URI's host. readCookies
 * turns rows into Cookie objects, drops expired ones and then deletes them. SQLiteOpenHelper
 * drives the schema: onCreate builds the table from CookieColumn, and onUpgrade runs the
 * migrations in the upgrade range.
 */
package se.evrivik.lib.http.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.net.URI;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import se.evrivik.lib.util.log.Logger;

public class CookieDatabase extends SQLiteOpenHelper implements CookieStorage {

    private static final boolean DEBUG = false;
    /**
     * This is the schema version handed to SQLiteOpenHelper. Raising it triggers onUpgrade, which
     * runs the migrations introduced after the stored version, up to and including this one.
     */
    private static final int VERSION = 2;
    private static final CookieMigration MIGRATIONS[] = new CookieMigration[] {

        new AddUriColumnMigration()
    };
    /**
     * The projection lists the columns in enum declaration order. A column's index in these
     * cursors therefore equals its CookieColumn ordinal, and readCookies relies on that.
     */
    private static final String COLUMN_NAMES[];

    private static final String CREATE_TABLE_SQL;

    static {
        COLUMN_NAMES = (new String[] {
            CookieColumn.NAME.name(), CookieColumn.VALUE.name(), CookieColumn.URI.name(), CookieColumn.DOMAIN.name(), CookieColumn.PATH.name(), CookieColumn.EXPIRY_DATE.name(), CookieColumn.SECURE.name(), CookieColumn.VERSION.name()
        });

        // Joins every constant as "NAME TYPE", which gives "CREATE TABLE http_cookies (NAME TEXT
        // PRIMARY KEY,VALUE TEXT,URI TEXT,DOMAIN TEXT,PATH TEXT,EXPIRY_DATE INTEGER NOT
        // NULL,SECURE INTEGER NOT NULL,VERSION INTEGER NOT NULL)".
        StringBuilder columns = new StringBuilder();
        CookieColumn allColumns[] = CookieColumn.values();
        int columnCount = allColumns.length;
        for(int index = 0; index < columnCount; index++) {
            CookieColumn column = allColumns[index];

            if(columns.length() > 0)
                columns.append(",");

            columns.append(column.name()).append(' ').append(column.getSqlType());
        }

        CREATE_TABLE_SQL = "CREATE TABLE http_cookies (" + columns + ")";
    }

    public CookieDatabase(Context context, String databaseName) {
        super(context, databaseName, null, VERSION);
    }

    @Override
    public void saveCookie(URI uri, Cookie cookie) {
        // Converts max age in seconds to an absolute time, e.g. 3600 s saved at T gives T +
        // 3,600,000 ms. The 1000L keeps the product in long arithmetic. A session cookie (negative
        // max age) is kept until it is replaced.
        long expireAt = cookie.getMaxAge() < 0 ? Long.MAX_VALUE
                : System.currentTimeMillis() + cookie.getMaxAge() * 1000L;

        ContentValues values = new ContentValues();
        values.put(CookieColumn.VALUE.name(), cookie.getValue());
        values.put(CookieColumn.URI.name(), uri.toString());
        values.put(CookieColumn.DOMAIN.name(), cookie.getDomain());
        values.put(CookieColumn.PATH.name(), cookie.getPath());
        values.put(CookieColumn.EXPIRY_DATE.name(), Long.valueOf(expireAt));
        values.put(CookieColumn.SECURE.name(), Integer.valueOf(cookie.getSecure() ? 1 : 0));
        values.put(CookieColumn.VERSION.name(), Integer.valueOf(cookie.getVersion()));

        String selection = CookieColumn.NAME.name() + "=?";
        String selectionArgs[] = {
            cookie.getName()
        };

        // The update and the fallback insert share one transaction, so they commit together.
        // Ending without setTransactionSuccessful rolls the write back.
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // NAME is the primary key, so a cookie with an existing name replaces that row's
            // fields whatever its URI or domain.
            int updatedRows = db.update("http_cookies", values, selection, selectionArgs);
            if(updatedRows > 0) {
                db.setTransactionSuccessful();
                return;
            }

            values.put(CookieColumn.NAME.name(), cookie.getName());

            long _id = db.insert("http_cookies", null, values);
            // insert reports failure as -1 instead of throwing. The transaction is then left
            // unmarked and rolls back.
            if(_id == -1L)
                Logger.warn("Could not create cookie: name=" + cookie.getName() + ", value=" + cookie.getValue());
            else
                db.setTransactionSuccessful();
        }
        finally {
            db.endTransaction();
        }
    }

    @Override
    public List getCookies(URI uri) {
        List result = new ArrayList();

        SQLiteDatabase db = getReadableDatabase();

        String selection = CookieColumn.URI.name() + "=?";
        String selectionArgs[] = {
            uri.toString()
        };
        Cursor cursor = db.query("http_cookies", COLUMN_NAMES, selection, selectionArgs, null, null, CookieColumn.EXPIRY_DATE.name());
        List uriCookies = readCookies(cursor);
        cursor.close();

        selection = CookieColumn.DOMAIN.name() + " IS NOT NULL";
        cursor = db.query("http_cookies", COLUMN_NAMES, selection, null, null, null, CookieColumn.EXPIRY_DATE.name());
        List domainCookies = readCookies(cursor);
        cursor.close();

        String hostPath = "%://" + uri.getHost() + "/%";
        selection = CookieColumn.DOMAIN.name() + " IS NULL AND " + CookieColumn.URI.name() + " LIKE ?";
        selectionArgs = (new String[] {
            hostPath
        });
        cursor = db.query("http_cookies", COLUMN_NAMES, selection, selectionArgs, null, null, CookieColumn.EXPIRY_DATE.name());
        List cookies = readCookies(cursor);
        cursor.close();

        // Secure cookies are returned only for https requests; every other scheme gets only the
        // non-secure ones.
        boolean secureRequest = "https".equalsIgnoreCase(uri.getScheme());

        // The groups are appended in order: exact URI first, then matching domain, then same host.
        // Each later group skips cookies that result.contains already reports. Each query sorted
        // its rows by EXPIRY_DATE ascending.
        Iterator iterator = uriCookies.iterator();
        while(iterator.hasNext()) {
            Cookie cookie = (Cookie)iterator.next();
            if(secureRequest || !cookie.getSecure())
                result.add(cookie);
        }
        iterator = domainCookies.iterator();
        while(iterator.hasNext()) {
            Cookie cookie = (Cookie)iterator.next();
            if(!result.contains(cookie) && (secureRequest || !cookie.getSecure()) && Cookie.domainMatches(cookie.getDomain(), uri.getHost()))
                result.add(cookie);
        }
        iterator = cookies.iterator();
        while(iterator.hasNext()) {
            Cookie cookie = (Cookie)iterator.next();
            if(!result.contains(cookie) && (secureRequest || !cookie.getSecure()))
                result.add(cookie);
        }

        return result;
    }

    /**
     * Relies on the cursor's columns following CookieColumn order. The remaining lifetime is
     * turned back into whole seconds: an expiry 90,500 ms ahead becomes max age 90. Anything under
     * one second counts as expired and is skipped.
     */
    private List readCookies(Cursor cursor) {
        long now = System.currentTimeMillis();
        List cookies = new ArrayList(cursor.getCount());

        boolean expiredCookies = false;
        if(cursor.moveToFirst())
            do {
                long expireInSeconds = (cursor.getLong(CookieColumn.EXPIRY_DATE.ordinal()) - now) / 1000L;
                if(expireInSeconds <= 0L) {
                    expiredCookies = true;
                }
                else {
                    String name = cursor.getString(CookieColumn.NAME.ordinal());
                    String value = cursor.getString(CookieColumn.VALUE.ordinal());
                    Cookie cookie = new Cookie(name, value);
                    cookie.setDomain(cursor.getString(CookieColumn.DOMAIN.ordinal()));
                    cookie.setPath(cursor.getString(CookieColumn.PATH.ordinal()));
                    cookie.setMaxAge(expireInSeconds);
                    cookie.setSecure(cursor.getInt(CookieColumn.SECURE.ordinal()) != 0);
                    cookie.setVersion(cursor.getInt(CookieColumn.VERSION.ordinal()));
                    cookies.add(cookie);
                }
            }
            while(cursor.moveToNext());

        // Cleanup runs only when this read found an expired row. It then deletes expired rows
        // across the whole table, not just the rows from this query.
        if(expiredCookies)
            deleteExpired(now);

        return cookies;
    }

    /**
     * Removes rows whose stored expiry is earlier than the given time and reports whether any row
     * was deleted. Session cookies stored as Long.MAX_VALUE never match.
     */
    private boolean deleteExpired(long time) {
        boolean result = false;

        String whereClause = CookieColumn.EXPIRY_DATE.name() + "<?";
        String whereArgs[] = {
            String.valueOf(time)
        };

        SQLiteDatabase db = getWritableDatabase();
        int deletedRows = db.delete("http_cookies", whereClause, whereArgs);
        if(deletedRows > 0)
            result = true;

        return result;
    }

    @Override
    public synchronized void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A migration runs only when its introduced version is above oldVersion and at or below
        // newVersion. For example, 1 to 2 runs AddUriColumnMigration, but a later upgrade starting
        // from 2 does not. Migrations run in array order.
        CookieMigration migrations[] = MIGRATIONS;
        int migrationCount = migrations.length;
        for(int index = 0; index < migrationCount; index++) {
            CookieMigration migration = migrations[index];

            if(migration.appliesTo(oldVersion, newVersion))
                migration.migrate(db);
        }

    }

}
