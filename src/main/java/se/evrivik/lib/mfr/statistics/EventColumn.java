package se.evrivik.lib.mfr.statistics;

/**
 * Database columns for event table.
 */
enum EventColumn {
    /**
     * Order must match eventColumns, since cursor reads use ordinal() as the column index.
     */
    PLUGIN_ID, NAME, ORIGIN, ORIENTATION, TIME, ARGS, REPORT_ID,
}
