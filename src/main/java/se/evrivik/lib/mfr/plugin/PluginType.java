package se.evrivik.lib.mfr.plugin;

/**
 * Enumeration defining the different possible types of plug-ins.
 */
public enum PluginType {
    /** Indicates an authentication plug-in. */
    AUTH,
    /** Indicates an external plug-in. */
    EXTERNAL,
    /** Indicates a plug-in launching a webapp. */
    WEB_APP,
    /** Indicates a plug-in using a built-in application. */
    INTERNAL
}
