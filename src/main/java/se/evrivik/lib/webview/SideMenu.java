package se.evrivik.lib.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import se.evrivik.lib.http.cache.ImageLoadTask;
import se.evrivik.lib.mfr.plugin.PluginInfo;

/**
 * The side menu: a header row and one row per plugin, kept in {@link #elements} in the order of
 * MenuElementComparator and shown in a ListView through SideMenuAdapter. A tap on a plugin row goes
 * to the listener.
 */
public class SideMenu {

    final Context context;
    final List<MenuElement> elements = new ArrayList<MenuElement>();
    final MenuItemClickListener listener;
    private final ListView listView;
    private final SideMenuAdapter adapter;
    private final View.OnClickListener clickListener;

    SideMenu(final Context context, final ListView listView, final MenuItemClickListener listener) {
        this.context = context;
        this.listView = listView;
        this.listener = listener;
        clickListener = new MenuClickListener(this);
        adapter = new SideMenuAdapter(this);
        listView.setAdapter(adapter);
    }

    void clear() {
        elements.clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * Adds a row in sort order. A plugin row starts loading its icon once it is in the list, so an
     * icon that is already loaded finds its row at once.
     */
    void addElement(final MenuElement element) {
        elements.add(element);
        Collections.sort(elements, new MenuElementComparator());
        adapter.notifyDataSetChanged();

        if (element.getTag() instanceof PluginInfo) {
            final PluginInfo plugin = (PluginInfo) element.getTag();
            final ImageLoadTask task = plugin.getOrCreateIconImage();
            if (task != null) {
                task.addCallback(new SideMenuPlugin(this, plugin));
                if (task.getStatus() == AsyncTask.Status.PENDING) {
                    task.execute(new Void[] { null });
                }
            }
        }
    }

    MenuElement createHeader(final int titleRes) {
        final MenuElement header = inflate(LayoutIds.menu_header);
        header.setText(titleRes);
        return header;
    }

    /**
     * A row labelled with the plugin's icon label and tagged with the plugin itself.
     */
    MenuElement createItem(final PluginInfo plugin) {
        final MenuElement item = inflate(LayoutIds.menu_item);
        item.setText(plugin.getIconLabel());
        item.setTag(plugin);
        item.setOnClickListener(clickListener);
        return item;
    }

    /**
     * Shows the bitmap left of the row's label, sized to the menu item image dimensions.
     */
    void loadIcon(final MenuElement element, final Bitmap bitmap) {
        if (bitmap != null) {
            final Drawable icon = new BitmapDrawable(context.getResources(), bitmap);
            icon.setBounds(0, 0,
                    context.getResources().getDimensionPixelSize(MfrDimensions.mfr_menu_item_image_width),
                    context.getResources().getDimensionPixelSize(MfrDimensions.mfr_menu_item_image_height));
            element.setCompoundDrawables(icon, null, null, null);
        }
    }

    private MenuElement inflate(final int layoutId) {
        return (MenuElement) LayoutInflater.from(context).inflate(layoutId, listView, false);
    }

    /**
     * One row of the menu. The root of the menu_header and menu_item layouts.
     */
    public static class MenuElement extends TextView {

        public MenuElement(final Context context, final AttributeSet attrs) {
            super(context, attrs);
        }
    }
}
