/*
 * Forwards taps on side menu elements to the menu's listener, together with the plugin the element
 * is tagged with.
 */
package se.evrivik.lib.webview;

import android.view.View;

import se.evrivik.lib.webview.SideMenu.MenuElement;
import se.evrivik.lib.mfr.plugin.PluginInfo;

class MenuClickListener implements View.OnClickListener {

    final SideMenu menu;

    MenuClickListener(SideMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
        Object tag = view.getTag();
        // Other views and untagged elements are ignored, so the listener never sees a null plugin.
        if (tag instanceof PluginInfo && view instanceof MenuElement) {
            menu.listener.onMenuItemSelected((MenuElement) view, (PluginInfo) tag);
        }
    }

}
