/*
 * Base for schema steps, each tied to the version that introduced it. appliesTo is true when an
 * upgrade crosses that version: one introduced at 2 matches 1→2 and 1→3, but not 2→3.
 */
package se.evrivik.lib.http.cache;

import android.database.sqlite.SQLiteDatabase;

public abstract class CookieMigration {

    private final int introducedVersion;

    protected CookieMigration(int introducedVersion) {
        this.introducedVersion = introducedVersion;
    }

    public boolean appliesTo(int previousVersion, int currentVersion) {
        return previousVersion < introducedVersion && currentVersion >= introducedVersion;
    }

    public abstract void migrate(SQLiteDatabase sqlitedatabase);

}
