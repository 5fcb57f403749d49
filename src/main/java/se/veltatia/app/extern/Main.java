/*
 * Extends the main activity so that, once the initial screen opens, the about plugin is launched
 * 1.5 seconds later, at most once. A stored preference flag records this. It is checked before the
 * delayed task is posted and checked and set again when the task runs.
 */
package se.veltatia.app.extern;

import android.os.Handler;

import se.evrivik.lib.webview.MainActivity;
import se.evrivik.lib.webview.MfrApplication;
import se.evrivik.lib.mfr.plugin.AboutPlugin;
import se.evrivik.lib.mfr.statistics.StatisticsEvents;

/**
 * Overrides the initial screen behaviour and adds initial view tracking event
 */

public class Main extends MainActivity {

    @Override
    protected boolean openInitialScreen() {
		boolean superResult = super.openInitialScreen();
        if (superResult && !isInitialInfoShown()) {
            // A Handler built with no arguments binds to the calling thread's looper, so the task
            // runs on that thread after 1500 ms.
            new Handler().postDelayed(new InitialInfoRunnable(this), 1500);
        }
        return superResult;
    }

    final void showInitialInfo() {
        // The flag is set before launching. A second queued task returns here, and a missing
        // plugin still counts as shown.
        if (markInitialInfoShown()) {
            return;
        }
        AboutPlugin plugin = (AboutPlugin) app.getPluginByClass(AboutPlugin.class);
        if (plugin != null) {
            StatisticsEvents.reportPluginStart(plugin.getPluginId(), "initial_info");
            app.getPluginListener().launch(plugin, null);
        }
    }

    private boolean isInitialInfoShown() {
        return ((MfrApplication) getApplication()).getPreferences().getBoolean("Main.InitialInfoShown", false);
    }

    /**
     * Returns the flag's previous value and sets it if it was false.
     */
    private boolean markInitialInfoShown() {
        boolean retval = isInitialInfoShown();
        if (!retval) {
            ((MfrApplication) getApplication()).getPreferences().putBoolean("Main.InitialInfoShown", true);
        }
        return retval;
    }
}
