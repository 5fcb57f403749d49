package se.evrivik.lib.mfr.plugin;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import se.evrivik.common.util.ChangeDispatcher;
import se.evrivik.common.util.ChangeListener;
import se.evrivik.common.util.StreamUtils;
import se.evrivik.lib.http.cache.CachePolicy;
import se.evrivik.lib.http.cache.CookieStore;
import se.evrivik.lib.http.cache.DefaultLoadCallback;
import se.evrivik.lib.http.cache.ResultListener;
import se.evrivik.lib.json.JsonFactory;
import se.evrivik.lib.json.JsonTasks;
import se.evrivik.lib.webview.CompanyHeaderConnection;
import se.evrivik.lib.webview.MfrApplication;
import se.evrivik.lib.mfr.auth.AuthIdentity;
import se.evrivik.lib.util.log.Logger;

/**
 * Class for managing the plugins known to an MFR client.
 */
public class PluginManager extends DefaultLoadCallback {
    private final ChangeDispatcher changeListeners;
    private final JsonFactory source;
    private final CompanyHeaderConnection config;
    private final List plugins = new ArrayList();
    private final List pendingCallbacks = new ArrayList();
    private AsyncTask loadTask;
    /**
     * Package-private so ReloadRunnable can clear it. While true, load callbacks are queued and
     * startLoad rejects any URI other than the current one.
     */
    boolean loading;
    private Uri uri;

    /**
     * Creates a new plugin manager with the specified source and configuration.
     * 
     * @param source The factory to use for parsing JSON plugins instances.
     * @param config The configuration passed on when loading plugins.
     */
    public PluginManager(JsonFactory source, CompanyHeaderConnection config) {
        this.source = source;
        this.config = config;
        this.changeListeners = new ChangeDispatcher();
    }

    /**
     * Saves the state of this plugin list.
     * 
     * @param container The bundle to save state in.
     */
    public void saveState(Bundle container) {
        // Each plugin is stored as its JSON string, in list order, under the key that restoreState
        // reads back.
        ArrayList jsonValues = new ArrayList();
        PluginInfo info;

        for (Object object : getPlugins()) {
            info = (PluginInfo)object;

            jsonValues.add(info.getJson());
        }
        container.putStringArrayList("se.evrivik.lib.mfr.PluginManager.pluginCache", jsonValues);
    }

    /**
     * Restores the state of this plugin list.
     * 
     * @param container The bundle to restore state from.
     */
    public void restoreState(Bundle container) {
        // Only restores into an empty list, so saved copies never duplicate plugins that are
        // already loaded. A null bundle is ignored.
        if (container != null && plugins.isEmpty()) {
            ArrayList recoverd = new ArrayList();
            for (String string : container.getStringArrayList("se.evrivik.lib.mfr.PluginManager.pluginCache")) {
                try {
                    // An entry that fails to parse is logged and skipped. The remaining entries
                    // are still restored, in order.
                    recoverd.add((PluginInfo)source.parseItem(new JSONObject(string)));
                }
                catch (JSONException e) {
                    Logger.error("Failed restoring plugin instance from JSON: " + string, e);
                }
            }
            plugins.addAll(recoverd);
        }
    }

    /**
     * Adds the specified listener to this plugin list.
     * 
     * @param listener The listener to add.
     */
    public void addChangeListener(ChangeListener listener) {
        changeListeners.add(listener);
    }

    /**
     * Removes the specified listener to this plugin list.
     * 
     * @param listener The listener to remove.
     */
    public void removeChangeListener(ChangeListener listener) {
        changeListeners.remove(listener);
    }

    /**
     * Returns the plugins currently supported by this plugin list.
     * 
     * @return The list of plugins.
     */
    public List getPlugins() {
        // Returns the live list, not a copy, so callers see later loads and clears.
        return plugins;
    }

    /**
     * Clears the contained plugins.
     */
    public void clearPlugins() {
        // Copy first so onReset runs on every former plugin after the list is already empty.
        List old = new ArrayList(plugins);
        plugins.clear();
        for (PluginInfo plugin : (List<PluginInfo>)old) {
            plugin.onReset();
        }
    }

    /**
     * Adds the specified callback to the list of callbacks to notify when plugins are loaded.
     * If no load is in progress then the callback will be notified directly.
     * 
     * @param callback The callback to add.
     */
    public void addLoadCallback(ResultListener callback) {
        // While loading, the callback is queued and called once from onResult. Otherwise it
        // runs at once, on the calling thread, with the current list.
        if (loading) {
            pendingCallbacks.add(callback);
        }
        else {
            callback.onResult(plugins);
        }
    }

    /**
     * Returns the plugin with the specified ID.
     * 
     * @param pluginId The ID of the plugin to return.
     * 
     * @return The plugin with the specified ID or null if no such plugin exists.
     */
    public PluginInfo getPluginById(String pluginId) {
        for (PluginInfo plugin : (List<PluginInfo>)plugins) {
            // A null ID never matches, and the check order allows plugins with a null ID.
            if (pluginId != null && pluginId.equals(plugin.getPluginId())) {
                return plugin;
            }
        }
        return null;
    }

    /**
     * Returns the first plugin of the specified class.
     * <p>
     * Note! This method will only return the first plugin of the specified class. Use other methods
     * to return plugins with specific IDs.
     * 
     * @param pluginClass The class of the plugin to return.
     * 
     * @return The first plugin of the specified class.
     */
    public PluginInfo getPluginByClass(Class pluginClass) {
        for (PluginInfo next : (List<PluginInfo>)plugins) {
            // The first match in list order wins, even if later plugins also match.
            if (pluginClass.isInstance(next)) {
                return (PluginInfo)pluginClass.cast(next);
            }
        }
        return null;
    }

    /**
     * Returns the launch condition plugin of the specified plugin and class.
     * 
     * @param launchTarget The plugin to return the launch condition for.
     * @param authPluginClass The target class of the plugin.
     * 
     * @return The plugin used as the launch condition for the target or null if none is specified.
     */
    @SuppressWarnings("unchecked")
    public AuthPlugin getLaunchConditionPlugin(PluginInfo launchTarget, Class authPluginClass) {
        AuthPlugin result = null;

        // Null authorizations means the target has no launch condition.
        if (launchTarget.getAuthorizations() != null) {
            for (AuthIdentity mapping : (List<AuthIdentity>)launchTarget.getAuthorizations()) {
                PluginInfo next = getPluginById(mapping.getPluginId());
                // Mappings whose ID names no plugin yield null, which isInstance rejects.
                if (authPluginClass.isInstance(next)) {
                    if (result == null) {
                        result = (AuthPlugin)authPluginClass.cast(next);
                    }
                    else {
                        // Two authorizations resolving to the same class are treated as invalid,
                        // so null is returned instead of either one.
                        Logger.error("Illegal configuration for plugin " + launchTarget
                                + ", multiple launch conditions of the same method!");
                        result = null;
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Returns the plugin that should be launched to serve the specified request.
     * 
     * @param request The request defining the target plugin.
     * 
     * @return The plugin specified by the URI or null if none was found.
     */
    public PluginInfo getPluginForUri(Uri request) {
        Class targetPlugin = null;
        String pluginType = request.getQueryParameter("type");
        try {
            if (pluginType != null) {
                // valueOf is case-sensitive, so the type must be the exact constant name. An
                // unknown type returns null at once.
                switch (PluginType.valueOf(pluginType)) {
                    case AUTH:
                        targetPlugin = AuthPlugin.class;
                        break;
                    case EXTERNAL:
                        targetPlugin = ExternalPlugin.class;
                        break;
                    case INTERNAL:
                        targetPlugin = InternalPlugin.class;
                        break;
                    case WEB_APP:
                        targetPlugin = WebAppPlugin.class;
                        break;
                }
            }
        }
        catch (IllegalArgumentException e) {
            return null;
        }

        String appId = request.getQueryParameter("internal_app_id");
        // The internal app ID overrides any class chosen by type.
        if (appId != null) {
            targetPlugin = MfrApplication.getInstance().getPluginRegistry().findInternalPluginClass(appId);
        }
        if (targetPlugin != null) {
            // Returns the first plugin of the chosen class in list order.
            for (PluginInfo nextPlugin : (List<PluginInfo>)plugins) {
                if (targetPlugin.isInstance(nextPlugin)) {
                    return nextPlugin;
                }
            }
        }
        return null;
    }

    /**
     * Adds the parameters contained by the specified URI to a bundle.
     * 
     * @param from The URI to retrieve the parameters from as a query string.
     * @param to The bundle to add the resource to.
     */
    public void addUriParameters(Uri from, Bundle to) {
        String value;
        for (String name : (Set<String>)CookieStore.getQueryNames(from)) {
            value = from.getQueryParameter(name);
            // These two parameters only select the plugin and are not passed on.
            if (!name.equals("type") && !name.equals("internal_app_id")) {
                if (isIntegerParam(name)) {
                    // A non-numeric value here throws NumberFormatException.
                    to.putInt(name, Integer.parseInt(value));
                }
                else {
                    to.putString(name, value);
                }
            }
        }
    }

    private boolean isIntegerParam(String name) {
        return name.equals("view_type") || name.equals("se.evrivik.lib.mfr.TargetRequest");
    }

    /**
     * Returns this application's default plugin. This method will return the first plugin
     * marked as home screen, or else the plugin grid or the first plugin, which is then
     * marked as home screen.
     * 
     * @return The default plugin.
     */
    public PluginInfo getDefaultPlugin() {
        PluginInfo result = null;

        // The first plugin flagged as home screen wins.
        for (PluginInfo next : (List<PluginInfo>)plugins) {
            if (next.isHomeScreen()) {
                return next;
            }
        }
        result = getPluginByClass(PluginGridPlugin.class);
        if (result == null && !plugins.isEmpty()) {
            result = (PluginInfo)plugins.get(0);
        }
        if (result != null) {
            // The flag persists, so later calls return this plugin from the first loop. An empty
            // list yields null.
            result.setHomeScreen(true);
        }
        return result;
    }

    /**
     * Returns the plugin that should be displayed when the application starts.
     * 
     * @return The plugin marked as start page or null of none is marked.
     */
    public PluginInfo getStartupPlugin() {
        for (PluginInfo next : (List<PluginInfo>)plugins) {
            if (next.isStartScreen()) {
                return next;
            }
        }
        return null;
    }

    /**
     * Returns the URI containing the launch parameters of the plugin list.
     * 
     * @return The URI used to load the plugin list.
     */
    public Uri getUri() {
        return uri;
    }

    public void loadUri(Uri uri) {
        startLoad(uri, CachePolicy.CacheOrServer);
    }

    /**
     * Loads plugins based on the launch parameters defined by the specified URI.
     * 
     * @param uri The URI containing the launch parameters.
     * @param cachePolicy Defines whether existing cached values should be used or if new values
     * must be retrieved from the server.
     */
    public void startLoad(Uri uri, CachePolicy cachePolicy) {
        // A null URI is rejected before any state changes.
        if (uri == null) {
            throw new NullPointerException("Invalid URI: null");
        }
        if (loading) {
            // A repeated call with the same URI while loading is ignored, so one load serves both
            // calls.
            if (!uri.equals(this.uri)) {
                throw new IllegalStateException("Cannot change URI while loading; old: "
                        + this.uri + ", new: " + uri);
            }
        }
        else {
            this.uri = uri;
            // Set before the task starts, so callbacks added during the load are queued.
            loading = true;

            this.loadTask = JsonTasks.load(uri, this, source, config, cachePolicy);
        }
    }

    /**
     * Returns true if this plugin manager is still loading its plugins.
     * 
     * @return True if this manager is loading; false otherwise.
     */
    public boolean isLoading() {
        return this.loading;
    }

    /**
     * Cancels any ongoing loading.
     */
    public void cancelLoading() {
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
        // Completes the load with an empty result on the main thread. Queued callbacks still run
        // and loading is cleared, while the current plugins stay unchanged.
        runOnMainThread(new ReloadRunnable(this));
    }

    /**
     * Runs inline on the main thread; otherwise posts to it.
     */
    private static void runOnMainThread(Runnable runnable) {
        Looper mainLooper = Looper.getMainLooper();
        if (mainLooper.getThread() == Thread.currentThread()) {
            runnable.run();
        }
        else {
            new Handler(mainLooper).post(runnable);
        }
    }

    @Override
    public void onResult(List loaded) {
        // Update before notifying, so callbacks see the new list.
        updatePlugins(loaded);
        List callbacks = new ArrayList();
        callbacks.addAll(pendingCallbacks);
        // Cleared and loading reset before the calls, so a callback that adds another callback
        // gets it invoked directly.
        pendingCallbacks.clear();

        loading = false;
        for (ResultListener next : (List<ResultListener>)callbacks) {
            try {
                next.onResult(plugins);
            }
            catch (Exception e) {
                // A failing callback is logged so the remaining callbacks still run.
                Logger.error("Error in callback", e);
            }
        }
    }

    private void updatePlugins(List newPlugins) {
        // A null or empty result keeps the current plugins, so a cancelled load never empties the
        // list.
        if (newPlugins != null && !newPlugins.isEmpty()) {
            PluginSyncCallback syncCallback = new PluginSyncCallback();
            if (StreamUtils.update(plugins, newPlugins, syncCallback)) {
                // The request queue and listeners are refreshed only when StreamUtils.update
                // returns true.
                MfrApplication.getInstance().getRequestQueue().refresh();
                // The snapshot wraps the live list, not a copy.
                changeListeners.dispatch(new PluginSnapshot(plugins));
            }
        }
    }
}
