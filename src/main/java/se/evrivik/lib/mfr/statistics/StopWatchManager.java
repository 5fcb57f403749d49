/*
 * Process-wide registry of stop watches keyed by plugin id, plus an app-wide watch under
 * AppStatsId, used to time app and plugin sessions for statistics. onAppStopped pauses the app
 * watch and saves the stop time and all watches to preferences. onAppStarted restores them and
 * decides whether the gap ended the previous session; if it did, close events are reported through
 * StatisticsEvents. stopWatch reports a plugin's close and forgets its watch.
 */
package se.evrivik.lib.mfr.statistics;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static java.util.concurrent.TimeUnit.SECONDS;

import android.content.Context;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;

import se.evrivik.lib.webview.MfrApplication;
import se.evrivik.lib.webview.PreferenceStore;
import se.evrivik.lib.util.log.Logger;

public class StopWatchManager {

    private static StopWatchManager instance;

    /**
     * A gap longer than this between a stop and the next start ends the previous session.
     */
    private int idleTimeoutSeconds = 15;

    /**
     * Maps ids to StopWatch instances; the key AppStatsId holds the app-wide watch.
     */
    private final HashMap stopWatches = new HashMap();

    private PreferenceStore preferences;

    public static StopWatchManager getInstance(Context context) {
        if (instance == null)
            instance = new StopWatchManager(context);
        return instance;
    }

    private StopWatchManager(Context context) {
        // The application context must be an MfrApplication, whose preferences hold the saved stop
        // state.
        this.preferences = ((MfrApplication) context.getApplicationContext()).getPreferences();
    }

    /* **********************************************************************
     *
     * Public methods
     *
     ***********************************************************************/

    /**
     * Drops all stop watches except the app stats watch.
     */
    public void keepOnlyAppStatsWatch() {

        // keep only app stats watch
        StopWatch appStatsWatch = (StopWatch) stopWatches.get("AppStatsId");

        // Plugin watches are dropped without reporting their time.
        stopWatches.clear();

        if (appStatsWatch != null) {
            stopWatches.put("AppStatsId", appStatsWatch);
        }
    }

    /**
     * Restores the stored state and starts the app stats watch.
     */
    public boolean onAppStarted(boolean forceRestartOnAppStop) {

        // Restoring runs first, so an app watch carried over within the idle timeout resumes with
        // its accumulated seconds; otherwise startWatch creates a fresh one.
        boolean resuming = restoreStoppedState(forceRestartOnAppStop);

        startWatch("AppStatsId");

        return resuming;
    }

    /**
     * Pauses the app stats watch and stores the stop time and all stop watches.
     */
    public void onAppStopped() {
        // Plugin watches are left as they are and saved with their start times.
        pauseWatch("AppStatsId");
        preferences.putLong("StatisticsHelperStoppedTime", System.currentTimeMillis());

        JSONArray array = new JSONArray();

        try {
            // If serialising fails, the empty array is saved and no watches are restored later.
            array = StopWatch.toJsonArray(stopWatches.values());
        } catch (JSONException e) {
            Logger.error("Error storing stop watches to JSON", e);
        }

        preferences.putString("StatisticsHelperStopWatches",
            array.toString());
    }

    public void startWatch(String pluginId) {
        StopWatch watch = (StopWatch) stopWatches.get(pluginId);

        if (watch == null) {
            watch = new StopWatch(pluginId);
            stopWatches.put(pluginId, watch);
        }

        if (StatisticsDatabase.LOGGING_ENABLED)
            Logger.debug("StopWatch resuming, id=" + pluginId + ", accSeconds=" + watch.getAccumulatedSeconds());

        // Calling this on a running watch restarts its interval from now.
        watch.start();
    }

    public void pauseWatch(String pluginId) {
        StopWatch watch = (StopWatch) stopWatches.get(pluginId);
        if (watch != null) {
            watch.pause();

            if (StatisticsDatabase.LOGGING_ENABLED)
                Logger.debug("StopWatch pausing, id=" + pluginId + ", accSeconds=" + watch.getAccumulatedSeconds());
        }
    }

    public void stopWatch(String pluginId) {

        // Flushing reports the close before removal; a later startWatch for the same id begins
        // again from zero.
        flushWatch(pluginId);

        stopWatches.remove(pluginId);
    }

    /**
     * Restores the stop watches stored on stop and reports the closed session when a restart
     * is forced or the idle timeout has passed. Returns true also when no stop time was stored.
     */
    private boolean restoreStoppedState(boolean forceRestartOnAppStop) {

        long now = System.currentTimeMillis();

        // 0 means no saved stop, which counts as a new session.
        long lastStopped = preferences.getLong("StatisticsHelperStoppedTime", 0);

        boolean resuming;
        if (lastStopped != 0) {

            // Saved watches replace the in-memory ones entirely.
            stopWatches.clear();

            String json = preferences.getString("StatisticsHelperStopWatches", null);
            if (json != null) {
                try {
                    JSONArray array = new JSONArray(json);
                    for (int i = 0; i < array.length(); i++) {
                        StopWatch stopWatch = new StopWatch(array.getJSONObject(i));
                        stopWatches.put(stopWatch.getId(), stopWatch);
                    }
                } catch (JSONException e) {
                    Logger.error("Error restoring stop watches from JSON", e);
                }
            }

            // Example: a restart 20 s after stopping gives 20 > 15 and ends the session. After
            // only 10 s, the restored watches are kept and the saved state stays in preferences.
            if (forceRestartOnAppStop || exceedsIdleTimeout(now, lastStopped)) {
                resuming = true;
            } else {
                resuming = false;
            }

            if (resuming) {

                if (forceRestartOnAppStop) {
                    // A forced restart reports every plugin watch and then the app watch, and
                    // empties the map; otherwise only the app session is closed and plugin watches
                    // carry over.
                    flushAllWatches();
                } else {
                    // flush app stats watch
                    flushAppStatsWatch();

                    // remove old app watch
                    stopWatches.remove("AppStatsId");
                }

                clearStoredState();
            }
        } else { // no stored stop time
            resuming = true;
        }

        return resuming;
    }

    private void clearStoredState() {
        preferences.remove("StatisticsHelperStoppedTime");
        preferences.remove("StatisticsHelperStopWatches");
    }

    private boolean exceedsIdleTimeout(long now, long lastStopped) {
        // Truncation to whole seconds means a gap of 15,999 ms counts as 15 and does not exceed
        // the timeout.
        return (SECONDS.convert(now - lastStopped, MILLISECONDS) > idleTimeoutSeconds);
    }

    private void flushWatch(String pluginId) {
        StopWatch watch = (StopWatch) stopWatches.get(pluginId);
        if (watch != null) {
            watch.pause();
            StatisticsEvents.reportPluginClose(pluginId, watch.getAccumulatedSeconds());
        }
    }

    private void flushAppStatsWatch() {
        StopWatch appWatch = (StopWatch) stopWatches.get("AppStatsId");
        if (appWatch != null) {
            appWatch.pause();
            StatisticsEvents.reportAppClose(appWatch.getAccumulatedSeconds());
        }
    }

    private void flushAllWatches() {
        // flushWatch leaves the map unchanged, so this key iteration is not disturbed; the map is
        // emptied only after the app watch is reported last.
        for (Iterator iter = stopWatches.keySet().iterator(); iter.hasNext(); ) {
            String pluginId = (String) iter.next();

            if ("AppStatsId".equals(pluginId)) {
                continue;
            }

            flushWatch(pluginId);
        }

        flushAppStatsWatch();

        stopWatches.clear();
    }

}
