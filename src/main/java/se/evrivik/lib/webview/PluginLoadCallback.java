/*
 * Passes a finished plugin load to PluginMenuFragment.onPluginsLoaded, after switching the empty
 * label from the loading text to the no-plugins text.
 */
package se.evrivik.lib.webview;

import java.util.List;

import se.evrivik.lib.http.cache.DefaultLoadCallback;

class PluginLoadCallback extends DefaultLoadCallback {
    final PluginMenuFragment fragment;

    PluginLoadCallback(PluginMenuFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onResult(List result) {
        fragment.emptyLabel.setText(StringResIds.plugins_none);
        fragment.onPluginsLoaded(result);
    }
}
