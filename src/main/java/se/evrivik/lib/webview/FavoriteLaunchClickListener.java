/*
 * Launches the plugin stored as the tag of a clicked launch button: it hides the fragment's
 * keyboard, reports the start with source "favorites", then launches the plugin with an empty
 * Bundle.
 */
package se.evrivik.lib.webview;

import android.os.Bundle;
import android.view.View;

import se.evrivik.lib.mfr.plugin.PluginInfo;
import se.evrivik.lib.mfr.statistics.StatisticsEvents;

/**
 * Listener for click-events the "Launch.." link.
 * 
 * 
 */
class FavoriteLaunchClickListener implements View.OnClickListener {

	final PickFavoritesFragment fragment;

	/**
	 * @param pf
	 */
	FavoriteLaunchClickListener(PickFavoritesFragment pf) {
		fragment = pf;
	}


	@Override
	public void onClick(final View view) {
		// Views without a PluginInfo tag are ignored; PickFavoritesAdapter sets this tag on each
		// launch button.
		if (view.getTag() instanceof PluginInfo) {
			fragment.hideKeyboard();
			PluginInfo info = (PluginInfo) view.getTag();

			StatisticsEvents.reportPluginStart(info.getPluginId(), "favorites");

			fragment.app.getPluginListener().launch(info, new Bundle());
		}
	}
}
