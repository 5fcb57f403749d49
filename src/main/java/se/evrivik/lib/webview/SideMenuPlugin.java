/*
 * Waits for a plugin's image to load, then stops listening and gives the bitmap to every menu
 * element whose tag is that same plugin object, matched by identity.
 */
package se.evrivik.lib.webview;

import se.evrivik.lib.mfr.plugin.PluginHolder;
import se.evrivik.lib.mfr.plugin.PluginInfo;
import se.evrivik.lib.http.cache.ImageLoadTask;

/**
 * Sets the menu icon of a plugin once its image has been loaded.
 */
class SideMenuPlugin
        extends PluginHolder {
    final SideMenu     menu;

    SideMenuPlugin(final SideMenu menu, final PluginInfo plugin) {
        super(plugin);
        this.menu = menu;
    }

    @Override
    public void onLoaded(final ImageLoadTask task) {
        task.removeCallback(this);
        for (final SideMenu.MenuElement e : menu.elements) {
            if (e.getTag() == plugin) {
                menu.loadIcon(e, task.getBitmap());
            }
        }
    }
}
