/*
 * Contract for mapping an auth method name to a plugin class.
 */
package se.evrivik.lib.mfr.plugin;

public interface AuthPluginLookup {
    public Class findAuthClass(String method);
}
