/*
 * Adapter for PluginGridFragment items. The base ArrayAdapter inflates or reuses a row and writes
 * the item's text into plugin_name. The row is then tagged with its PluginInfo and handed to the
 * owner's bindItemView for the rest of the binding.
 */
package se.evrivik.lib.webview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import se.evrivik.lib.mfr.plugin.PluginInfo;

class PluginNameAdapter extends ArrayAdapter {

    final PluginGridFragment owner;

    public PluginNameAdapter(PluginGridFragment owner, Context context, int resource) {
        super(context, resource, ViewIds.plugin_name);
        this.owner = owner;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row;
        PluginInfo plugin;

        row = super.getView(position, convertView, parent);
        plugin = (PluginInfo) getItem(position);
        row.setTag(plugin);
        owner.bindItemView(row, plugin);
        return row;
    }
}
