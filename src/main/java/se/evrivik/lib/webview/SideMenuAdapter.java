/*
 * Adapter over the side menu's element list, where each element is already a view.
 */
package se.evrivik.lib.webview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import se.evrivik.lib.webview.SideMenu.MenuElement;

class SideMenuAdapter extends ArrayAdapter<MenuElement> {

    final SideMenu menu;

    SideMenuAdapter(SideMenu menu) {
        super(menu.context, LayoutIds.menu_item, menu.elements);
        this.menu = menu;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The prebuilt element is returned as is and convertView is ignored, so views are never
        // recycled.
        return menu.elements.get(position);
    }

}
