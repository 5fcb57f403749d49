/*
 * Resolves only the exact, case-sensitive method name "Mfr" to MfrAuthPlugin; every other name,
 * null included, yields null.
 */
package se.evrivik.lib.mfr.plugin;

public class MfrAuthPluginLookup implements AuthPluginLookup {

    @Override
    public Class findAuthClass(String method) {

        if ("Mfr".equals(method)) {
            return MfrAuthPlugin.class;
        } else {
            return null;
        }
    }
}
