/*
 * Launches the plugin tagged on a tapped grid item, reporting the start with source "plugin_grid"
 * before handing it with an empty Bundle to the application's plugin listener.
 */
package se.evrivik.lib.webview;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import se.evrivik.lib.mfr.plugin.PluginInfo;
import se.evrivik.lib.mfr.statistics.StatisticsEvents;

/**
 * Listener for click events of plugin items.
 * 
 */
class PluginGridItemClickListener implements AdapterView.OnItemClickListener {

	final PluginGridFragment fragment;

	/**
	 * @param pluginGridFragment
	 */
	public PluginGridItemClickListener(PluginGridFragment pluginGridFragment) {
		this.fragment = pluginGridFragment;
	}

	@Override
	public void onItemClick(final AdapterView parent, final View view, final int position, final long id) {
		// Items whose view tag is not a PluginInfo are ignored, so nothing is launched for them.
		if (view.getTag() instanceof PluginInfo) {
			final PluginInfo info = (PluginInfo) view.getTag();

			StatisticsEvents.reportPluginStart(info.getPluginId(), "plugin_grid");

			fragment.app.getPluginListener().launch(info, new Bundle());
		}
	}
}
