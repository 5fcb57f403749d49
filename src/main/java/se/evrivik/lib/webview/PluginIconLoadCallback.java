package se.evrivik.lib.webview;

import se.evrivik.lib.http.cache.ImageLoadTask;
import se.evrivik.lib.mfr.plugin.PluginHolder;
import se.evrivik.lib.mfr.plugin.PluginInfo;

/**
 * Refreshes the list row of a plugin when one of its images has been loaded.
 * 
 */
class PluginIconLoadCallback extends PluginHolder {

	final PickFavoritesFragment fragment;

	/**
	 * @param pf
	 * @param info
	 */
	PluginIconLoadCallback(PickFavoritesFragment pf, final PluginInfo info) {
		super(info);
		fragment = pf;
	}

	@Override
	public void onLoaded(ImageLoadTask task) {
		// Removed first so this callback is not called again for the same task.
		task.removeCallback(this);

		if (fragment.isAdded()) {
			final int position = fragment.adapter.getPosition(plugin);

			// Only visible rows are redrawn; getPosition gives -1 for a plugin no longer listed,
			// which isVisible rejects.
			if (PickFavoritesFragment.isVisible(position, fragment.listView)) {
				PickFavoritesFragment.refreshRow(position, fragment.listView);
			}
		}
	}

}
