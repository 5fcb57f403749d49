/*
 * Enumerates four package-private plugin parameter names, with no fields or methods.
 */
package se.evrivik.lib.mfr.plugin;

enum PluginParam {
    APP_ID,
    AUTH_METHOD,
    PARAMS,
    URL
}
