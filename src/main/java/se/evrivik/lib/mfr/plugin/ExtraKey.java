package se.evrivik.lib.mfr.plugin;

/**
 * Plugin extras keys.
 */
enum ExtraKey {

    /**
     * Reordering these constants changes their ordinal values.
     */
    INTERNAL_APP_ID,

    PARAMS
}
