/*
 * Image-load callback that redraws one plugin's row when its icon or background finishes loading,
 * as long as that row is on screen.
 */
package se.evrivik.lib.webview;

import se.evrivik.lib.http.cache.ImageLoadTask;
import se.evrivik.lib.mfr.plugin.PluginHolder;
import se.evrivik.lib.mfr.plugin.PluginInfo;

class ScrollToItemCallback extends PluginHolder {

    final PluginMenuFragment fragment;

    ScrollToItemCallback(PluginMenuFragment fragment, PluginInfo plugin) {
        super(plugin);
        this.fragment = fragment;
    }

    @Override
    public void onLoaded(ImageLoadTask task) {
        int pos;

        // The callback detaches itself first so the task does not call it again.
        task.removeCallback(this);
        // Nothing happens once the fragment is no longer added to its activity.
        if (fragment.isAdded()) {
            pos = fragment.adapter.getPosition(plugin);
            // Rows that are off screen need no refresh, because the adapter rebinds them when they
            // scroll back in.
            if (PluginMenuFragment.isPositionVisible(pos, fragment.listView)) {
                /* if the row is on screen, refresh its view */
                PluginMenuFragment.refreshItemView(pos, fragment.listView);
            }
        }
    }
}
