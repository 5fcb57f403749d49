/*
 * Binds PluginInfo rows that show a plugin background image: each row is tagged with its
 * PluginInfo and titled with the icon label, and its PluginBgImageView gets the fragment's aspect
 * ratio before the fragment starts the background load with a holder from createItemCallback.
 */
package se.evrivik.lib.webview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import se.evrivik.lib.mfr.plugin.PluginHolder;
import se.evrivik.lib.mfr.plugin.PluginInfo;

/**
 * Adapter for plugin list items.
 *
 *
 */
public class PluginBgListAdapter extends ArrayAdapter<PluginInfo> {

	final PluginBgListFragment fragment;

	/**
	 * Creates a plugin list adapter.
	 *
	 * @param fragment
	 * @param context
	 * @param resourceId
	 */
	public PluginBgListAdapter(final PluginBgListFragment fragment, final Context context, int resourceId) {
		super(context, resourceId, ViewIds.title);
		this.fragment = fragment;
	}

	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent) {
		final View view = super.getView(position, convertView, parent);
		final PluginInfo info = getItem(position);
		// The tag lets click handlers recover the plugin from the row view.
		view.setTag(info);

		final TextView title = (TextView) view.findViewById(ViewIds.title);
		if (title != null) {
			title.setText(info.getIconLabel());
		}

		final PluginHolder callback = fragment.createItemCallback(info);

		final PluginBgListFragment.PluginBgImageView bgView = (PluginBgListFragment.PluginBgImageView) view.findViewById(ViewIds.plugin_background_image);
		// The aspect ratio is applied on every bind, so recycled views also get it.
		bgView.setAspectRatio(fragment.aspectRatio);
		fragment.loadBackground(info, bgView, callback);

		final String description = info.getIconLabel();
		bgView.setContentDescription(description);

		android.support.v4.view.ViewCompat.setImportantForAccessibility(bgView, View.IMPORTANT_FOR_ACCESSIBILITY_NO);

		return view;
	}
}
