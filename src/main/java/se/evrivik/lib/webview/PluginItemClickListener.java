/*
 * Handles a tap on a plugin row. It reports a plugin start with the source "plugin_list", then
 * asks the application's plugin listener to launch the plugin with an empty bundle.
 */
package se.evrivik.lib.webview;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import se.evrivik.lib.mfr.plugin.PluginInfo;
import se.evrivik.lib.mfr.statistics.StatisticsEvents;

class PluginItemClickListener implements AdapterView.OnItemClickListener {
    final PluginListFragment fragment;

    PluginItemClickListener(PluginListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        PluginInfo plugin;

        // PluginListAdapter.getView tags each row with its plugin, and rows without such a tag are
        // ignored.
        if (!(view.getTag() instanceof PluginInfo))
            return;
        plugin = (PluginInfo) view.getTag();
        StatisticsEvents.reportPluginStart(plugin.getPluginId(), "plugin_list");
        fragment.app.getPluginListener().launch(plugin, new Bundle());
    }
}
