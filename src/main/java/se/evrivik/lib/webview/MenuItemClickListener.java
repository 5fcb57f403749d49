package se.evrivik.lib.webview;

import se.evrivik.lib.mfr.plugin.PluginInfo;

/**
 * Listener for menu item clicks.
 */
public interface MenuItemClickListener {
    void onMenuItemSelected(final SideMenu.MenuElement selectedItem, final PluginInfo plugin);
}
