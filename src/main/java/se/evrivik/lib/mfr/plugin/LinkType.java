package se.evrivik.lib.mfr.plugin;

/**
 * Link type definition.
 */
enum LinkType {

    /**
     * URL is the only link type defined here.
     */
    URL
}
