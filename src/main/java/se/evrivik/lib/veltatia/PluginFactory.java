/*
 * Maps the name Veltatia to the two plugin classes through a lazily created shared instance; any
 * other name, including null, makes both lookups return null.
 */
package se.evrivik.lib.veltatia;

import se.evrivik.lib.mfr.plugin.AuthPluginLookup;
import se.evrivik.lib.mfr.plugin.InternalPluginLookup;

public class PluginFactory implements AuthPluginLookup, InternalPluginLookup {

    // Static Data

    private static PluginFactory instance;

    // Static Methods

    public static PluginFactory getInstance() {

        if (instance == null) {
            instance = new PluginFactory();
        }
        return instance;
    }

    @Override
    public Class findClass(final String name) {

        Class ret = null;

        // Calling equals on the literal keeps a null name from throwing.
        if ("Veltatia".equals(name)) {
            ret = VeltatiaPlugin.class;
        }

        return ret;
    }

    @Override
    public Class findAuthClass(final String name) {

        Class ret = null;

        if ("Veltatia".equals(name)) {
            ret = VeltatiaAuthPlugin.class;
        }

        return ret;
    }
}
