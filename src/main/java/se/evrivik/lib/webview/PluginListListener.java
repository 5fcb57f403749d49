package se.evrivik.lib.webview;

import android.view.View;

import java.util.List;

import se.evrivik.lib.http.cache.DefaultLoadCallback;
import se.evrivik.lib.mfr.statistics.ReportResultListener;

/**
 * Event handler that receives events when the plugin descriptors have been loaded or updated.
 */
class PluginListListener extends DefaultLoadCallback {
    /// The main activity.
    final MainActivity activity;

    /**
     * Constructor.
     *
     * @param activity The main activity.
     */
    PluginListListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(List result) {
        // An empty result shows the "none" text, visible only over the home screen.
        // showInitialView runs either way.
        if (result.isEmpty()) {
            activity.emptyLabel.setText(StringResIds.plugins_none);
            if (activity.isHomeHeaderShown()) activity.emptyLabel.setVisibility(View.VISIBLE);
        } else {
            activity.emptyLabel.setVisibility(View.INVISIBLE);
        }
        activity.showInitialView();

        // The side menu is updated only with a non-empty list.
        if (!result.isEmpty() && activity.sideMenu != null) {
            activity.sideMenu.updateMenu(result);
        }
        // Pending statistics reports are sent after every load, with no result listener.
        activity.app.getStatsCollector().sendReports((ReportResultListener) null);
    }
}
