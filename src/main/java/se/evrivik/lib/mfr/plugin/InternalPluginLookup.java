/*
 * Contract for mapping an internal app id to a plugin class.
 */
package se.evrivik.lib.mfr.plugin;

public interface InternalPluginLookup {
    Class findClass(String appId);
}
