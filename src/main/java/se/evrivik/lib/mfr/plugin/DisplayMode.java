/*
 * Enumerates two package-private display modes, with no fields or methods.
 */
package se.evrivik.lib.mfr.plugin;

enum DisplayMode {
    HTML,
    VISIBLE_ZOOM_CONTROLS
}
