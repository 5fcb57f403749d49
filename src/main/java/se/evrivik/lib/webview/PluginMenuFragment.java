/*
 * Base fragment for plugin menus. It shows the plugins known to the application's plugin manager
 * in an AbsListView, filtered by category and listing flags. onCreate reads the menu plugin's
 * settings and builds the adapter, click listener and category filter, and onCreateView attaches
 * them to the inflated list. On resume it shows the plugins already known, registers a load
 * callback, and listens for plugin snapshot changes until pause. Every one of these paths ends in
 * onPluginsLoaded, which rebuilds the adapter contents. Subclasses supply the layout, adapter and
 * item click listener.
 */
package se.evrivik.lib.webview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import se.evrivik.common.util.ChangeListener;
import se.evrivik.common.util.StreamUtils;
import se.evrivik.lib.http.cache.ImageLoadTask;
import se.evrivik.lib.http.cache.ImageOptions;
import se.evrivik.lib.mfr.content.CategoryFilter;
import se.evrivik.lib.mfr.plugin.PluginHolder;
import se.evrivik.lib.mfr.plugin.PluginInfo;
import se.evrivik.lib.mfr.plugin.PluginManager;
import se.evrivik.lib.mfr.plugin.PluginMenuPlugin;
import se.evrivik.lib.mfr.plugin.PluginSnapshot;

public abstract class PluginMenuFragment extends BasePluginFragment implements ChangeListener<PluginSnapshot> {
    /**
     * Set in onCreate. It gives access to the plugin manager and is used by
     * PluginItemClickListener to launch plugins.
     */
    public MfrApplication app;
    /**
     * The list shows this label while the adapter is empty. Its text changes from loading to
     * no-plugins once a load callback fires.
     */
    TextView emptyLabel;
    protected AbsListView listView;
    ArrayAdapter adapter;
    protected boolean showIcon;
    protected boolean showBackground;

    /**
     * This holds the menu plugin's own id, so populateList leaves the menu itself out of its own
     * list.
     */
    private String hiddenCategory;
    private String category;
    /**
     * This is true when the menu plugin is listed neither in the menu nor on the home screen. In
     * that case only plugins listed on the home screen are shown.
     */
    private boolean filterByFlag;
    private CategoryFilter categoryFilter;
    private AdapterView.OnItemClickListener itemClickListener;
    private ServiceFavStateStore favStateStore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PluginMenuPlugin plugin;

        plugin = (PluginMenuPlugin) getPlugin();
        app = (MfrApplication) getActivity().getApplication();
        // An explicit category_name argument takes priority over the plugin's category.
        category = getArguments().getString("category_name");
        if (category == null && plugin != null)
            category = plugin.getCategoryName();
        if (plugin != null) {
            hiddenCategory = plugin.getId();
            filterByFlag = !plugin.isListedInMenu() && !plugin.isListedInHomeScreen();
            showIcon = plugin.isIconEnabled();
            showBackground = plugin.isIconBgEnabled();
        }
        favStateStore = new ServiceFavStateStore(app);
        // The subclass factories run after the fields above are set, so they may read them. They
        // also run before onCreateView, which attaches their results.
        adapter = createAdapter();
        itemClickListener = createItemClickListener();
        // Must run after the category is resolved above, because the category filter reads it.
        categoryFilter = createCategoryFilter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;

        view = inflater.inflate(getLayoutId(), container, false);
        listView = (AbsListView) view.findViewById(ViewIds.plugin_menu);
        emptyLabel = (TextView) view.findViewById(ViewIds.empty_label);
        ((AdapterView) listView).setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        // The empty view takes over the display whenever the adapter has no items.
        listView.setEmptyView(emptyLabel);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // This pairs with the registration in onResume, so snapshot changes are not delivered
        // while the fragment is paused.
        app.getPluginManager().removeChangeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadPlugins();
        app.getPluginManager().addChangeListener(this);
    }

    private CategoryFilter createCategoryFilter() {
        CategoryFilter categoryFilter;

        // Without a category, or when a subclass turns category filtering off, no selected id is
        // set.
        categoryFilter = new CategoryFilter();
        if (category != null && isFilterCategoryEnabled())
            categoryFilter.setSelectedId(category);
        return categoryFilter;
    }

    /**
     * Whether the list shows only the plugins of the menu's category.
     */
    protected boolean isFilterCategoryEnabled() {
        return true;
    }


    protected void loadPlugins() {
        PluginManager pm;
        List plugins;

        // The loading text stays until a PluginLoadCallback replaces it.
        emptyLabel.setText(StringResIds.plugins_loading);
        pm = app.getPluginManager();
        plugins = pm.getPlugins();
        // Plugins that are already known are shown at once. An empty list waits for the load
        // callback registered next, whose result repopulates the list.
        if (!plugins.isEmpty())
            onPluginsLoaded(plugins);
        pm.addLoadCallback(new PluginLoadCallback(this));
    }

    protected void onPluginsLoaded(List plugins) {
        populateList(plugins);
    }

    /**
     * When this returns true, populateList also drops plugins that favStateStore.isShown rejects.
     * Subclasses override it to skip that check.
     */
    protected boolean shouldShowPlugin() {
        return true;
    }

    private void populateList(List plugins) {
        ArrayList filteredPlugins;

        // The adapter is cleared and refilled on every call, and a null list leaves it empty.
        adapter.clear();
        if (plugins != null) {
            // The filter works on a copy, so it can change the list without touching the caller's
            // list.
            filteredPlugins = new ArrayList(plugins);
            categoryFilter.filter(filteredPlugins);
            for (Object p : filteredPlugins) {
                PluginInfo plugin = (PluginInfo) p;
                // A plugin is skipped in four cases: it is the menu plugin itself; it is listed
                // neither in the menu nor on the home screen; filterByFlag is set and it is not on
                // the home screen; or the favourite check applies and rejects it.
                if (StreamUtils.areEqual(hiddenCategory, plugin.getId())
                        || (!plugin.isListedInMenu() && !plugin.isListedInHomeScreen())
                        || (filterByFlag && !plugin.isListedInHomeScreen())
                        || (shouldShowPlugin() && !favStateStore.isShown(plugin)))
                    continue;
                adapter.add(plugin);
            }
        }
        adapter.notifyDataSetChanged();
    }

    static boolean isPositionVisible(int pos, AbsListView listView) {
        // Both ends are inclusive. With rows 3 to 7 on screen, 3 and 7 count as visible and 8 does
        // not. The -1 that getPosition returns for a plugin no longer in the adapter is never
        // visible.
        return (pos >= listView.getFirstVisiblePosition()) && (pos <= listView.getLastVisiblePosition());
    }

    static void refreshItemView(int pos, AbsListView listView) {
        View v;

        // Child indices count from the first visible row, so position 5 with first visible 3 is
        // child 2. That child is passed as the convertView, so getView rebinds it in place, and
        // the returned view is discarded.
        v = listView.getChildAt(pos - listView.getFirstVisiblePosition());
        listView.getAdapter().getView(pos, v, listView);
    }

    protected PluginHolder createItemCallback(PluginInfo plugin) {
        // Each call makes a new callback bound to this fragment and this plugin.
        return new ScrollToItemCallback(this, plugin);
    }


    protected void loadIcon(PluginInfo plugin, ImageView iconView, PluginHolder callback) {
        // A loading drawable and a failure drawable are passed through ImageOptions, and the
        // callback hears when the load finishes.
        ImageLoadTask.display(plugin.getOrCreateIconImage(), iconView,
                new ImageOptions()
                        .setFailedRes(DrawableIds.mfr_plugin_icon_fail)
                        .setLoadingRes(DrawableIds.mfr_loading),
                callback);
    }

    protected void loadBackground(PluginInfo plugin, ImageView iconView, PluginHolder callback) {
        // The background sets only a failure drawable, with no loading placeholder.
        ImageLoadTask.display(plugin.getOrCreateBackgroundImage(), iconView,
                new ImageOptions().setFailedRes(DrawableIds.mfr_plugin_bg_fail),
                callback);
    }


    @Override
    public boolean onDataChanged(PluginSnapshot event) {
        // Every snapshot change rebuilds the list from the snapshot's plugins.
        onPluginsLoaded(event.getPlugins());
        return false;
    }

    protected abstract AdapterView.OnItemClickListener createItemClickListener();

    protected abstract int getLayoutId();

    protected abstract ArrayAdapter createAdapter();
}
