/*
 * Internal plugin with no screen that carries statistics settings from its parameters to the
 * application's stats collector. parseParams resets the settings to defaults and overrides them
 * from JSON. applySettings pushes them to the collector when the plugin is selected or updated
 * with changes, and onReset turns sending off.
 */
package se.evrivik.lib.mfr.statistics;

import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import se.evrivik.lib.webview.BasePluginFragment;
import se.evrivik.lib.webview.MfrApplication;
import se.evrivik.lib.mfr.plugin.InternalPlugin;
import se.evrivik.lib.mfr.plugin.PluginInfo;
import se.evrivik.lib.util.log.Logger;

public class StatisticsPlugin  extends InternalPlugin {

    /**
     * Passed to the collector as its maximum events per report; default 100.
     */
    private int maxEventCountBeforeReport;

    /**
     * Passed as the collector's maximum report age in milliseconds; default 86,400,000, one day.
     */
    private long maxEventAgeBeforeReport;

    private boolean reportsEnabled;

    public StatisticsPlugin(){}

    public StatisticsPlugin(JSONObject json, Uri baseUri) throws JSONException {
        super(json, baseUri);
    }

    /**
     * Returning null and false from these queries keeps the plugin out of menus, the home screen
     * and direct launch.
     */
    @Override
    public BasePluginFragment createDefaultFragment() {
        return null;
    }

    @Override
    public boolean isHomeScreen() {
        return false;
    }

    @Override
    public boolean isListedInMenu() {
        return false;
    }

    @Override
    public boolean isListedInHomeScreen() {
        return false;
    }

    @Override
    public boolean isDirectlyLaunchable() {
        return false;
    }

    @Override
    public void onReset() {
        getApp().getStatsCollector().setSendingEnabled(false);
    }

    @Override
    public void onSelected() {
        super.onSelected();
        applySettings();
    }

    @Override
    public boolean updateFrom(PluginInfo info) {

        boolean updated = super.updateFrom(info);

        // Settings are pushed again only when the update reported a change.
        if (updated)
            applySettings();

        return updated;
    }

    @Override
    public void parseParams(String params) {
        super.parseParams(params);

        // apply defaults
        this.reportsEnabled = true;
        // Defaults are set before parsing, so empty params, or a parse failure, leave every
        // setting at its default; 24 * 60 * 60 * 1000 is 86,400,000 ms.
        this.maxEventCountBeforeReport = 100;
        this.maxEventAgeBeforeReport = 24 * 60 * 60 * 1000;

        if (!TextUtils.isEmpty(params)) {
            try {
                JSONObject paramsJson = new JSONObject(params);

                if (paramsJson.has("reports_enabled")) {
                    // Any non-zero integer enables reports, so 1 and 2 both mean on and 0 means
                    // off. A value that cannot be read as an int throws, is logged, and leaves the
                    // defaults.
                    this.reportsEnabled = paramsJson.getInt("reports_enabled") == 0 ? false : true;
                }

                // Missing or unreadable values fall back to the same defaults through optInt and
                // optLong.
                this.maxEventCountBeforeReport = paramsJson.optInt("max_event_count_before_report", 100);
                this.maxEventAgeBeforeReport = paramsJson.optLong("max_event_age_before_report", 24 * 60 * 60 * 1000);
            } catch (Exception e) {
                Logger.warn("Plugin " + getPluginId()+ " could not parse parameters: " + params, e);
            }

        }
    }

    private void applySettings() {

        StatisticsDatabase statsCollector = getApp().getStatsCollector();
        statsCollector.setSendingEnabled(reportsEnabled);
        statsCollector.setMaxEventsPerReport(maxEventCountBeforeReport);
        statsCollector.setMaxReportAgeMillis(maxEventAgeBeforeReport);
    }

    private static MfrApplication getApp() {
        return MfrApplication.getInstance();
    }

}
