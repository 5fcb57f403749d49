/*
 * Maps the plugin name "Mobizoft" to MobizoftPlugin through one lazily created instance; any other
 * name, including null, yields null.
 */
package se.evrivik.lib.mobizoft;

import se.evrivik.lib.mfr.plugin.InternalPluginLookup;

public class MobizoftPluginProvider implements InternalPluginLookup {

    private static MobizoftPluginProvider instance;

    public static MobizoftPluginProvider getInstance() {
        if (instance == null) {
            instance = new MobizoftPluginProvider();
        }
        return instance;
    }

    @Override
    public Class findClass(String s) {
        return "Mobizoft".equals(s) ? MobizoftPlugin.class : null;
    }
}
