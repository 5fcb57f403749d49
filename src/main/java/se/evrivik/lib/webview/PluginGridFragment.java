/*
 * Grid variant of PluginMenuFragment: it supplies the grid layout, a PluginNameAdapter inflating
 * grid items, and a click listener that launches the tapped plugin. bindItemView sizes the icon
 * from dimension resources, lets PluginInfo.bindIconView set up the item view, then starts
 * whichever image loads are enabled, sharing one callback holder per item.
 */
package se.evrivik.lib.webview;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import se.evrivik.lib.mfr.plugin.PluginHolder;
import se.evrivik.lib.mfr.plugin.PluginInfo;

/**
 * A grid view for navigating the available plugins/services.
 *
 */
public class PluginGridFragment extends PluginMenuFragment {

	@Override
	protected int getLayoutId() {
		return LayoutIds.plugin_grid_fragment;
	}

	@Override
	protected ArrayAdapter<PluginInfo> createAdapter() {
		return new PluginNameAdapter(this, getActivity(), LayoutIds.plugin_grid_item);
	}

	@Override
	protected AdapterView.OnItemClickListener createItemClickListener() {
		return new PluginGridItemClickListener(this);
	}

	protected void bindItemView(final View view, final PluginInfo info) {
		final float cornerRadius = getActivity().getResources().getDimension(MfrDimensions.mfr_plugin_icon_corner_radius);
		// The icon size comes from the grid item icon width and height together with the four
		// background paddings, all read as pixel dimensions.
		final float iconSize = PluginInfo.computeIconSize(
				getActivity().getResources().getDimension(MfrDimensions.mfr_plugin_grid_item_icon_width), getActivity()
						.getResources().getDimension(MfrDimensions.mfr_plugin_grid_item_icon_height),
				getActivity().getResources().getDimension(MfrDimensions.mfr_plugin_bg_padding_top),
				getActivity().getResources().getDimension(MfrDimensions.mfr_plugin_bg_padding_bottom),
				getActivity().getResources().getDimension(MfrDimensions.mfr_plugin_bg_padding_left),
				getActivity().getResources().getDimension(MfrDimensions.mfr_plugin_bg_padding_right));

		info.bindIconView(getActivity(), view, showIcon, showBackground, true, cornerRadius, iconSize);

		// One holder from createItemCallback serves both image loads of this item.
		final PluginHolder callback = createItemCallback(info);

		// showIcon and showBackground are inherited from PluginMenuFragment; each image is loaded
		// only when its flag is set.
		if (showIcon) {
			final ImageView iconView = (ImageView) view.findViewById(ViewIds.plugin_icon);
			loadIcon(info, iconView, callback);
			android.support.v4.view.ViewCompat.setImportantForAccessibility(iconView, View.IMPORTANT_FOR_ACCESSIBILITY_NO);
		}

		if (showBackground) {
			final ImageView bgView = (ImageView) view.findViewById(ViewIds.plugin_background_image);
			loadBackground(info, bgView, callback);
			android.support.v4.view.ViewCompat.setImportantForAccessibility(bgView, View.IMPORTANT_FOR_ACCESSIBILITY_NO);
		}
	}
}
