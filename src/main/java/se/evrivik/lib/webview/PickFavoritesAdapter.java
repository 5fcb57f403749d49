/*
 * Binds PluginInfo rows for the favorites picker: each row shows a label and description colored
 * by whether the favorites store marks the plugin as shown, optional icon and background images, a
 * check box for the shown state and a launch button. Image loads report back through
 * PluginIconLoadCallback, which refreshes the row once loaded, and every launch button shares the
 * fragment's single click listener, which reads the PluginInfo from the button's tag.
 */
package se.evrivik.lib.webview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import se.evrivik.lib.http.cache.ImageLoadTask;
import se.evrivik.lib.http.cache.ImageOptions;
import se.evrivik.lib.mfr.plugin.PluginInfo;

public class PickFavoritesAdapter extends ArrayAdapter<PluginInfo> {

	final PickFavoritesFragment fragment;

	/**
	 * @param f
	 * @param context
	 */
	public PickFavoritesAdapter(PickFavoritesFragment f, final Context context) {
		super(context, LayoutIds.pick_favorites_list_item, ViewIds.service_label);
		fragment  = f;
	}

	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent) {
		// The superclass inflates or reuses the row and writes the item's string form into
		// service_label; that text is overwritten just below.
		View view = super.getView(position, convertView, parent);

		PluginInfo info = getItem(position);

		TextView title = (TextView) view.findViewById(ViewIds.service_label);

		if (title != null) {
			title.setText(info.getIconLabel());
			// favoritesStore.isShown(info) picks between the selected and unselected color
			// resources; the same check drives the description color and the check box.
			title.setTextColor(fragment.getResources().getColor(fragment.favoritesStore.isShown(info) ? ResourceIds.mfr_pick_favorites_title_selected : ResourceIds.mfr_pick_favorites_title_unselected));
		}

		TextView description = (TextView) view.findViewById(ViewIds.service_description);
		if (description != null) {
			description.setText(info.getDescription());
			description.setTextColor(fragment.getResources().getColor(
					fragment.favoritesStore.isShown(info) ? ResourceIds.mfr_pick_favorites_description_selected
							: ResourceIds.mfr_pick_favorites_description_unselected));
		}

		/* Show icon and/or image background if either is set up to be created.. */
		if (!fragment.showIcons && !fragment.showBackground) {
			view.findViewById(ViewIds.plugin_view).setVisibility(View.GONE);

		} else {
			view.findViewById(ViewIds.plugin_view).setVisibility(View.VISIBLE);

			final float cornerRadius = fragment.getActivity().getResources().getDimension(MfrDimensions.mfr_pick_favorites_item_icon_corner_radius);
			// computeIconSize gets the item icon width and height plus the four background
			// paddings, all read in pixels from dimension resources.
			final float iconSize = PluginInfo.computeIconSize(                    fragment.getActivity().getResources().getDimension(MfrDimensions.mfr_pick_favorites_item_icon_width),
					fragment.getActivity().getResources().getDimension(MfrDimensions.mfr_pick_favorites_item_icon_height),
					fragment.getActivity().getResources().getDimension(MfrDimensions.mfr_plugin_bg_padding_top),
					fragment.getActivity().getResources().getDimension(MfrDimensions.mfr_plugin_bg_padding_bottom),
					fragment.getActivity().getResources().getDimension(MfrDimensions.mfr_plugin_bg_padding_left),
					fragment.getActivity().getResources().getDimension(MfrDimensions.mfr_plugin_bg_padding_right));

			info.bindIconView(fragment.getActivity(), view, fragment.showIcons, fragment.showBackground, false, cornerRadius, iconSize);

			// One callback serves both the icon load and the background load of this row.
			final PluginIconLoadCallback loadCallback = new PluginIconLoadCallback(fragment, info);

			if (fragment.showIcons) {
				final ImageView iconView = (ImageView) view.findViewById(ViewIds.plugin_icon);

				ImageLoadTask.display(info.getOrCreateIconImage(), iconView,
						new ImageOptions().setFailedRes(DrawableIds.mfr_plugin_icon_fail).setLoadingRes(DrawableIds.mfr_loading), loadCallback);

				// The images are marked not important for accessibility, leaving the text views
				// and the launch button's content description to describe the row.
				android.support.v4.view.ViewCompat.setImportantForAccessibility(iconView, View.IMPORTANT_FOR_ACCESSIBILITY_NO);
			}

			if (fragment.showBackground) {
				final ImageView bgView = (ImageView) view.findViewById(ViewIds.plugin_background_image);

				ImageLoadTask
						.display(info.getOrCreateBackgroundImage(), bgView, new ImageOptions().setFailedRes(DrawableIds.mfr_plugin_bg_fail), loadCallback);

				android.support.v4.view.ViewCompat.setImportantForAccessibility(bgView, View.IMPORTANT_FOR_ACCESSIBILITY_NO);
			}
		}

		/* Select the selected favorites. */
		CheckBox checkBox = (CheckBox) view.findViewById(ViewIds.service_selected);
		// The checked state is recomputed on every bind because rows are recycled; locked
		// favorites keep the box's space but hide it (INVISIBLE, not GONE).
		checkBox.setChecked(fragment.favoritesStore.isShown(info));

		checkBox.setVisibility(info.isLockedFavorite() ? View.INVISIBLE : View.VISIBLE);

		// Without icon or background the check box gets a right margin of twice the icon spacing;
		// otherwise the margin is set back to 0, which matters for recycled rows.
		int margin = (fragment.showIcons || fragment.showBackground) ? 0 : (int) (2f * fragment.getActivity().getResources().getDimension(MfrDimensions.mfr_pick_favorites_item_icon_spacing));

		((LinearLayout.LayoutParams) checkBox.getLayoutParams()).rightMargin = margin;

		final ImageView launchButton = (ImageView) view.findViewById(ViewIds.service_launch);

		// The tag carries the plugin to FavoriteLaunchClickListener, which ignores views without a
		// PluginInfo tag.
		launchButton.setTag(info);
		launchButton.setOnClickListener(fragment.getClickListener());
		launchButton.setContentDescription(fragment.getString(StringResIds.content_desc_pick_favorites_launch_fmt, new Object[]{info.getIconLabel()}));

		return view;
	}

}
