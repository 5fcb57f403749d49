/*
 * Configures the application. The PluginFactory instance goes into both the optional and default
 * plugin lists, after the base entries. The Mobizoft provider goes only into the defaults. The
 * side menu, message box and message badge are all turned on.
 */
package se.veltatia.app.extern;

import java.util.List;

import se.evrivik.lib.veltatia.PluginFactory;
import se.evrivik.lib.webview.MfrApplication;
import se.evrivik.lib.mobizoft.MobizoftPluginProvider;

/**
 * Sets global application settings and registers plugins.
 */

public class VeltatiaMfr extends MfrApplication {

    @Override
    protected void addOptionalPlugins(List plugins) {
        super.addOptionalPlugins(plugins);
        plugins.add(PluginFactory.getInstance());
    }

    @Override
    protected void addDefaultPlugins(List plugins) {
        super.addDefaultPlugins(plugins);
        plugins.add(PluginFactory.getInstance());
        plugins.add(MobizoftPluginProvider.getInstance());
    }

    @Override
    public boolean usesSideMenu() {
        return true;
    }

    @Override
    public boolean usesMessageBox() {
        return true;
    }

    @Override
    public boolean usesMessageBadge() {
        return true;
    }
}
