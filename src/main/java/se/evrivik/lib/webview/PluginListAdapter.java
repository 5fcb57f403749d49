/*
 * Renders each row of PluginListFragment's list. The base ArrayAdapter inflates or reuses the row,
 * and getView then tags it with its PluginInfo and sets the title. It binds and loads the icon and
 * background images, and sets up the trailing action button. The fragment's showIcon,
 * showBackground and showInfoButton flags decide which parts appear. Image loads get a callback
 * from the fragment that redraws the row once loading finishes, and every info button shares one
 * click listener owned by the fragment.
 */
package se.evrivik.lib.webview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import se.evrivik.lib.mfr.plugin.PluginHolder;
import se.evrivik.lib.mfr.plugin.PluginInfo;

public class PluginListAdapter extends ArrayAdapter {
    final PluginListFragment fragment;

    public PluginListAdapter(PluginListFragment fragment, Context context, int resource) {
        // The base adapter writes each item's toString() into the plugin_label view, and getView
        // then overwrites that text with the plugin title.
        super(context, resource, ViewIds.plugin_label);
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row;
        PluginInfo plugin;
        ImageView actionButton;
        float cornerSize;
        TextView pluginLabel;
        float iconSize;
        PluginHolder callback;
        ImageView pluginIcon, pluginBgIcon;

        row = super.getView(position, convertView, parent);
        plugin = (PluginInfo) getItem(position);
        // PluginItemClickListener reads this tag to find the plugin that was tapped.
        row.setTag(plugin);
        pluginLabel = (TextView) row.findViewById(ViewIds.plugin_label);
        if (pluginLabel != null) {
            pluginLabel.setText(plugin.getTitle());
            pluginLabel.setTextColor(fragment.getResources().getColor(ResourceIds.mfr_plugin_list_title));
        }
        /* Setup image view */
        if (fragment.showIcon || fragment.showBackground) {
            cornerSize = fragment.getActivity().getResources().getDimension(MfrDimensions.mfr_plugin_list_item_icon_corner_radius);
            // The icon size is computed from the item icon width and height and the four
            // background paddings. All of these are read in pixels from dimension resources.
            iconSize = PluginInfo.computeIconSize(
                    fragment.getActivity().getResources().getDimension(MfrDimensions.mfr_plugin_list_item_icon_width),
                    fragment.getActivity().getResources().getDimension(MfrDimensions.mfr_plugin_list_item_icon_height),
                    fragment.getActivity().getResources().getDimension(MfrDimensions.mfr_plugin_bg_padding_top),
                    fragment.getActivity().getResources().getDimension(MfrDimensions.mfr_plugin_bg_padding_bottom),
                    fragment.getActivity().getResources().getDimension(MfrDimensions.mfr_plugin_bg_padding_left),
                    fragment.getActivity().getResources().getDimension(MfrDimensions.mfr_plugin_bg_padding_right)
            );
            // The row's image views are prepared with the corner radius and computed size before
            // any image is requested.
            plugin.bindIconView(fragment.getActivity(), row, fragment.showIcon, fragment.showBackground, false, cornerSize, iconSize);
            /* Load the plugin icon */
            callback = fragment.createItemCallback(plugin);
            // Both loads below share one callback per row. By default it redraws the row if the
            // row is still on screen when an image finishes.
            if (fragment.showIcon) {
                pluginIcon = (ImageView) row.findViewById(ViewIds.plugin_icon);
                fragment.loadIcon(plugin, pluginIcon, callback);
                // The icon is hidden from accessibility services, so screen readers skip the image
                // and rely on the title label.
                android.support.v4.view.ViewCompat.setImportantForAccessibility(pluginIcon, View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            }
            /* Load background */
            if (fragment.showBackground) {
                pluginBgIcon = (ImageView) row.findViewById(ViewIds.plugin_background_image);
                fragment.loadBackground(plugin, pluginBgIcon, callback);
                android.support.v4.view.ViewCompat.setImportantForAccessibility(pluginBgIcon, View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            }
        } else {
            // With neither icon nor background, the whole image container is set to GONE so it
            // takes no space in the row.
            row.findViewById(ViewIds.plugin_image).setVisibility(View.GONE);
        }

        /* Setup action button */
        actionButton = (ImageView) row.findViewById(ViewIds.action);
        // The action button has three cases. An always-visible plugin gets a non-clickable right
        // arrow. Otherwise an info button is shown when enabled. In any other case the button is
        // INVISIBLE, which keeps its space.
        if (plugin.isAlwaysVisible()) {
            actionButton.setImageResource(DrawableIds.mfr_arrow_right);
            actionButton.setContentDescription(fragment.getString(StringResIds.content_desc_enter_sub_menu));
            // Rows are recycled, so a view that earlier showed the info button would otherwise
            // keep its listener. setOnClickListener makes a view clickable, so setClickable(false)
            // has to come after it.
            actionButton.setOnClickListener(null);
            actionButton.setClickable(false);
            actionButton.setVisibility(View.VISIBLE);
        } else if (fragment.showInfoButton) {
            actionButton.setImageResource(DrawableIds.mfr_info);
            actionButton.setContentDescription(fragment.getString(StringResIds.content_desc_info));
            actionButton.setVisibility(View.VISIBLE);
            // PluginInfoClickListener reads this tag, and every row uses the same listener
            // instance.
            actionButton.setTag(plugin);
            actionButton.setOnClickListener(fragment.getInfoClickListener());
        } else {
            actionButton.setVisibility(View.INVISIBLE);
        }

        return row;
    }


}
