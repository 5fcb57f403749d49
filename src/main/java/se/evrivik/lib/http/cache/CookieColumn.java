/*
 * The order of the constants sets the table's column order, and CookieDatabase reads cursor values
 * by ordinal. Reordering the constants therefore changes which value is read for each field.
 */
package se.evrivik.lib.http.cache;

enum CookieColumn {
    NAME("TEXT PRIMARY KEY"),
    VALUE("TEXT"),
    URI("TEXT"),
    DOMAIN("TEXT"),
    PATH("TEXT"),
    EXPIRY_DATE("INTEGER NOT NULL"),
    SECURE("INTEGER NOT NULL"),
    VERSION("INTEGER NOT NULL");

    private String sqlType;

    CookieColumn(String sqlType) {
        this.sqlType = sqlType;
    }

    public String getSqlType() {
        return sqlType;
    }

}
