/*
 * Resumes a plugin launch once authentication succeeds: it reports a plugin-start statistics event
 * tagged "auth_success", then has the application's plugin listener launch the stored plugin with
 * the stored arguments and target fragment.
 */
package se.evrivik.lib.mfr.plugin;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import se.evrivik.lib.webview.MfrApplication;
import se.evrivik.lib.mfr.auth.ResultCallback;
import se.evrivik.lib.mfr.statistics.StatisticsEvents;

class AuthSuccessCallback implements ResultCallback {

    private final PluginInfo     plugin;
    private final Bundle     args;
    private final Fragment target;

    AuthSuccessCallback(PluginInfo plugin, Bundle args, Fragment target) {

        this.plugin = plugin;
        this.args   = args;
        this.target = target;
    }

    @Override
    public void onSuccess() {

        StatisticsEvents.reportPluginStart(plugin.getPluginId(), "auth_success");
        MfrApplication.getInstance().getPluginListener().launch(plugin, args, target);
    }

    /**
     * Failure does nothing, so the plugin is simply not launched.
     */
    @Override
    public void onFailure() {}
}
