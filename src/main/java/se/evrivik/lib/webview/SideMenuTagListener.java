/*
 * Image-load callback for one plugin that puts the loaded bitmap on every side menu element tagged
 * with that plugin.
 */
package se.evrivik.lib.webview;

import se.evrivik.lib.webview.SideMenu.MenuElement;
import se.evrivik.lib.mfr.plugin.PluginHolder;
import se.evrivik.lib.mfr.plugin.PluginInfo;
import se.evrivik.lib.http.cache.ImageLoadTask;

class SideMenuTagListener extends PluginHolder {

    final SideMenu menu;

    SideMenuTagListener(SideMenu menu, PluginInfo plugin) {
        super(plugin);
        this.menu = menu;
    }

    @Override
    public void onLoaded(ImageLoadTask task) {
        // The callback removes itself first, so it runs only once per task.
        task.removeCallback(this);

        // Find every element with this tag and load the image
        for (MenuElement element : menu.elements) {
            // Matches by identity, so only elements tagged with this exact PluginInfo object are
            // updated.
            if (element.getTag() == plugin) {
                menu.loadBackground(element, task.getBitmap());
            }
        }
    }
}
