package se.evrivik.lib.webview;

import android.view.View;
import android.widget.AdapterView;

import se.evrivik.lib.mfr.plugin.PluginInfo;

/**
 * Listener called when a service in the list is clicked.
 *
 *
 */
class PickFavoritesItemClickListener implements AdapterView.OnItemClickListener {

	final PickFavoritesFragment fragment;

	/**
	 * @param pf
	 */
	PickFavoritesItemClickListener(PickFavoritesFragment pf) {
		fragment = pf;
	}

	@Override
	public void onItemClick(final AdapterView parent, final View view, final int position, final long id) {
		PluginInfo info = (PluginInfo) fragment.adapter.getItem(position);

		final boolean hidden = fragment.favoritesStore.isHidden(info);
		final boolean favorite = fragment.favoritesStore.isFavorite(info);

		/* Toggle the state of the clicked service. */
		if (hidden || favorite) {
			final FavState newState = hidden ? FavState.Favorite : FavState.Discarded;
			fragment.favoritesStore.setFavState(newState, info);

			// Makes onPause() show the stored-preferences toast.
			fragment.changed = true;

			// Redraws the checkbox and colours of the changed row.
			fragment.adapter.notifyDataSetChanged();
		}

	}

}
