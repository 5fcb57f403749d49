package se.evrivik.lib.mfr.statistics;

/**
 * DB columns for report table.
 */
enum ReportColumn {
    /**
     * Order must match reportColumns, since cursor reads use ordinal() as the column index.
     */
    ID, CREATED_TIME, LAST_SEND_ATTEMPT_TIME
}
