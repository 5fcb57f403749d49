package se.evrivik.lib.mfr.plugin;

/**
 * Native URL type.
 */
enum NativeLinkType {

    /**
     * NATIVE_URL is the only native link type defined here.
     */
    NATIVE_URL
}
