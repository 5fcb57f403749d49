/*
 * Records app, plugin and menu usage events through the application's statistics collector,
 * stamping each with the current screen orientation and wall-clock time. Each public report method
 * fixes an event type and action, optionally builds a metadata map, then calls send. On first use,
 * send fetches the application, collector and display into static fields and reuses them
 * afterwards. Plugin start events also start that plugin's time in the application's stats store.
 */
package se.evrivik.lib.mfr.statistics;

import android.content.Context;
import android.net.Uri;
import android.view.Display;
import android.view.WindowManager;

import se.evrivik.lib.webview.MfrApplication;

public class StatisticsEvents {

    /**
     * Static caches filled lazily from the application singleton; they persist across calls and
     * nothing here resets them.
     */
    private static MfrApplication app;
    private static StatisticsDatabase tracker;
    private static Display display;

    /**
     * Returns whatever the collector's recordEvent reports. App-level events pass a null pluginId.
     */
    private static boolean send(String pluginId, String eventType, String action, JsonValueMap meta) {
        if (tracker == null) {
            if (app == null) {
                app = MfrApplication.getInstance();
            }
            tracker = app.getStatsCollector();
        }

        // A plugin's time runs from its reported start until StopWatchManager.stopWatch.
        if ("start_plugin".equals(eventType)) {
            app.getStatsStore().startWatch(pluginId);
        }

        String screenOrientation = getScreenOrientation();

        long timeMillis = System.currentTimeMillis();
        return tracker.recordEvent(pluginId, eventType, action, screenOrientation, timeMillis, meta);
    }


    /* **********************************************************************
     *
     * Public methods
     *
     ***********************************************************************/

    public static String getScreenOrientation() {
        // The default display is fetched once through the window service and reused for later
        // calls.
        if (display == null) {
            if (app == null) {
                app = MfrApplication.getInstance();
            }
            display = ((WindowManager) app.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        }
        int rotation = 0;
        // Orientation comes from the display's current size, not its rotation value. For example,
        // 1080 wide by 1920 high gives rotation 1 and "portrait", 1920 by 1080 gives "landscape",
        // and equal sides give "square".
        if (display.getWidth() == display.getHeight()) {
            rotation = 3;
        } else if (display.getWidth() < display.getHeight()) {
            rotation = 1;
        } else {
            rotation = 2;
        }
        String screenOrientation;
        switch (rotation) {
            case 1:
                screenOrientation = "portrait";
                break;
            case 2:
                screenOrientation = "landscape";
                break;
            case 3:
                screenOrientation = "square";
                break;
            default:
                screenOrientation = "undefined";
                break;
        }
        return screenOrientation;
    }

    public static boolean reportAppStartNormal() {
        return send(null, "start_app", "normal", null);
    }

    /**
     * uri must not be null, since its full text is stored under the uri key.
     */
    public static boolean reportAppStartFromUri(Uri uri) {
        JsonValueMap meta = new JsonValueMap();
        meta.putString("uri", uri.toString());
        return send(null, "start_app", "uri", meta);
    }

    public static boolean reportAppStartFromNotification(String sourceType, String sourceId) {
        JsonValueMap meta = new JsonValueMap();
        meta.putString("source_type", sourceType);
        meta.putString("source_id", sourceId);
        return send(null, "start_app", "notification", meta);
    }

    public static boolean reportAppStartUnknown() {
        return send(null, "start_app", "unknown", null);
    }

    public static boolean reportAppResume() {
        return send(null, "start_app", "resume", null);
    }

    /**
     * StopWatchManager passes the app watch's accumulated whole seconds here when it flushes that
     * watch.
     */
    public static boolean reportAppClose(int spentSeconds) {
        JsonValueMap meta = new JsonValueMap();
        meta.putInt("spent_seconds", spentSeconds);
        return send(null, "close_app", null, meta);
    }

    public static boolean reportPluginStart(String pluginId, String screenType) {
        return send(pluginId, "start_plugin", screenType, null);
    }

    /**
     * The auth method names are stored together as one string array under authorizations; passing
     * none gives an empty array.
     */
    public static boolean reportPluginStartWithAuth(String pluginId, String screenType, String... authMethods) {
        JsonValueMap meta = new JsonValueMap();
        meta.putStringArray("authorizations", authMethods);
        return send(pluginId, "start_plugin", screenType, meta);
    }

    public static boolean reportPluginStartFromUri(String pluginId, String screenType, Uri uri) {
        JsonValueMap meta = new JsonValueMap();
        meta.putString("uri", uri.toString());
        return send(pluginId, "start_plugin", screenType, meta);
    }

    /**
     * Unlike the other plugin starts, the action is fixed to notification and the notification's
     * source goes into the metadata.
     */
    public static boolean reportPluginStartFromNotification(String pluginId, String sourceType, String sourceId) {
        JsonValueMap meta = new JsonValueMap();
        meta.putString("source_type", sourceType);
        meta.putString("source_id", sourceId);
        return send(pluginId, "start_plugin", "notification", meta);
    }

    /**
     * StopWatchManager sends this when a plugin watch is flushed, with the whole seconds
     * accumulated while it ran.
     */
    public static boolean reportPluginClose(String pluginId, int spentSeconds) {
        JsonValueMap meta = new JsonValueMap();
        meta.putInt("spent_seconds", spentSeconds);
        return send(pluginId, "close_plugin", null, meta);
    }

    /**
     * Menu events carry no plugin id or metadata; only the action tells how the menu was opened or
     * closed.
     */
    public static boolean reportMenuOpened() {
        return send(null, "open_menu", "button", null);
    }

    public static boolean reportMenuClosedByButton() {
        return send(null, "close_menu", "button", null);
    }

    public static boolean reportMenuClosedByLaunch() {
        return send(null, "close_menu", "launch_plugin", null);
    }

    public static boolean reportMenuClosedOutside() {
        return send(null, "close_menu", "click_outside", null);
    }
}
