/*
 * Handles a side menu selection by recording a plugin start from the menu, launching the plugin
 * with empty arguments through the application's plugin listener, then closing the menu after a
 * short delay and recording that the launch closed it.
 */
package se.evrivik.lib.webview;

import android.os.Bundle;

import se.evrivik.lib.mfr.plugin.PluginInfo;
import se.evrivik.lib.mfr.statistics.StatisticsEvents;

/**
 * Handles menu item selections.
 *
 */
class MenuItemClickHandler
        implements MenuItemClickListener {
    final SideMenuController controller;

    MenuItemClickHandler(final SideMenuController controller) {
        this.controller = controller;
    }

    @Override
    public void onMenuItemSelected(final SideMenu.MenuElement item, final PluginInfo plugin) {
        StatisticsEvents.reportPluginStart(plugin.getPluginId(), "menu");
        controller.app.getPluginListener().launch(plugin, new Bundle());
        controller.postSetMenuVisible(false);
        StatisticsEvents.reportMenuClosedByLaunch();
    }
}
