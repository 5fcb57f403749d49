package se.evrivik.lib.webview;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentManager.OnBackStackChangedListener;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import se.evrivik.common.event.ConfigChangeListener;
import se.evrivik.lib.util.log.Logger;
import se.evrivik.lib.task.Scheduler;
import se.evrivik.lib.mfr.auth.AuthManager;
import se.evrivik.lib.mfr.plugin.PluginInfo;
import se.evrivik.lib.mfr.plugin.PluginLauncher;
import se.evrivik.lib.mfr.plugin.PluginManager;
import se.evrivik.lib.mfr.statistics.StatisticsDatabase;
import se.evrivik.lib.mfr.statistics.StatisticsEvents;
import se.evrivik.lib.mfr.statistics.StopWatchManager;

/**
 * The main activity hosting the header and plugin views.
 */
public class MainActivity extends FragmentActivity implements OnBackStackChangedListener, ConfigChangeListener<ConfigChange> {
    /// The task helper fragment.
    protected TaskHelperFragment taskHelper;
    /// The side menu controlling the side menu visibility.
    protected SideMenuController sideMenu;
    /// The application instance.
    protected MfrApplication app;
    /// Handlers for back button presses.
    private final List<BackPressHandler> backHandlers = new ArrayList<>();
    /**
     * Plugin id of each stack entry, oldest first; saved and restored with the instance state.
     */
    private final ArrayList<String> activePluginIds = new ArrayList<>();
    TextView emptyLabel;
    /// true after the initial views have been opened.
    private boolean initialViewOpened;
    /**
     * True once the current intent has been tried. onNewIntent resets it, so each new intent is
     * handled once.
     */
    private boolean intentOpened;
    /// The header fragment, told of the shown page's title and navigation.
    private StatusListener headerListener;
    /// The max number of reported back button handlers, kept in the saved state.
    private int maxReportedBackButtonHandlers = 1;
    /// True on a fresh start until the launch has been tracked.
    private boolean freshStart;
    /**
     * Enables debug logging.
     */
    private static final boolean DEBUG = false;

    /**
     * Sets up the layout and registers the activity with the app and the fragment manager.
     *
     * @param savedState The saved state of the activity instance.
     */
    @Override
    protected void onCreate(Bundle savedState) {
        // The plugin manager is restored before the superclass call, so plugin data is in place
        // before that call runs.
        app = (MfrApplication) getApplication();
        app.getPluginManager().restoreState(savedState);
        super.onCreate(savedState);
        // Cleared by trackLaunch once the launch has been reported.
        freshStart = savedState == null;

        setContentView(LayoutIds.main);
        app.registerListener(this);
        app.setNavigator(this);
        getSupportFragmentManager().addOnBackStackChangedListener(this);
        sideMenu = app.getSideMenu();
        emptyLabel = (TextView) findViewById(ViewIds.empty_label);
    }

    /**
     * Unregister as a back stack listener.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        app.unregisterListener(this);
        // Undoes the registrations made in onCreate.
        getSupportFragmentManager().removeOnBackStackChangedListener(this);
    }

    /**
     * Detaches the side menu and reports the app as stopped.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (sideMenu != null) {
            sideMenu.unregisterListener();
        }
        // Paired with onAppStarted, which trackLaunch calls on every resume.
        getTracker().onAppStopped();
    }

    /**
     * Reconnects the listeners, tracks the launch and then reloads the plugins or starts the
     * device registration.
     */
    @Override
    protected void onResume() {
        super.onResume();
        registerPluginListener();
        if (sideMenu != null) {
            sideMenu.registerListener();
        }

        // Read before trackLaunch, which clears freshStart; reading it afterwards would treat
        // every fresh start as restored.
        boolean restored = !freshStart;

        trackLaunch();
        // A restored activity loads plugins straight away. A fresh start goes through registration
        // first, and RegistrationCallback loads the plugins on success.
        if (restored) {
            loadPlugins(false);
        } else if (!app.getRegistrationManager().checkAndRegister(this)) {
            startRegistration();
        }
    }

    /**
     * This method determines if and which launch statistics event that should be sent.
     */
    private void trackLaunch() {
        // Events are reported only when the tracker returns true. The start is classified by the
        // intent: data with a sourceType extra is a notification, other data is a uri, and
        // ACTION_MAIN is a normal start.
        if (getTracker().onAppStarted(freshStart)) {
            if (freshStart) {
                // Cleared only here, so later resumes report as a resume.
                freshStart = false;
                Intent intent = getIntent();
                if (intent == null) {
                    // No intent to report.
                } else if (intent.getData() != null) {
                    if (intent.hasExtra("sourceType")) {
                        StatisticsEvents.reportAppStartFromNotification(
                                DefaultPushHandler.getSourceType(intent.getExtras()),
                                DefaultPushHandler.getSourceId(intent.getExtras()));
                    } else {
                        StatisticsEvents.reportAppStartFromUri(intent.getData());
                    }
                } else if (Intent.ACTION_MAIN.equals(intent.getAction())) {
                    StatisticsEvents.reportAppStartNormal();
                } else {
                    StatisticsEvents.reportAppStartUnknown();
                }
            } else {
                StatisticsEvents.reportAppResume();
            }
        }
    }

    /**
     * Listener for app shutdown.
     */
    @Override
    protected void onStop() {
        super.onStop();
        // Runs on every stop, not just on exit.
        app.shutdownServices();
    }

    /**
     * Saves the current state of the activity.
     *
     * @param outState The state storage object.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys must match those read in onRestoreInstanceState.
        outState.putBoolean("se.evrivik.lib.mfr.Main.initialViewOpened", initialViewOpened);
        outState.putBoolean("se.evrivik.lib.mfr.Main.intentOpened", intentOpened);
        outState.putStringArrayList("se.evrivik.lib.mfr.Main.activePluginIds", activePluginIds);
        outState.putInt("se.evrivik.lib.mfr.Main.maxReportedBackButtonHandlers", maxReportedBackButtonHandlers);
        if (sideMenu != null) {
            sideMenu.saveState(outState);
        }
        app.getPluginManager().saveState(outState);
    }

    /**
     * Restores the saved state of the activity.
     *
     * @param state The saved state bundle.
     */
    @Override
    protected void onRestoreInstanceState(Bundle state) {
        super.onRestoreInstanceState(state);
        initialViewOpened = state.getBoolean("se.evrivik.lib.mfr.Main.initialViewOpened", false);
        intentOpened = state.getBoolean("se.evrivik.lib.mfr.Main.intentOpened", false);
        // Appends to the list, which is empty in a recreated instance.
        activePluginIds.addAll(state.getStringArrayList("se.evrivik.lib.mfr.Main.activePluginIds"));
        // The default matches the field's initial value.
        maxReportedBackButtonHandlers = state.getInt("se.evrivik.lib.mfr.Main.maxReportedBackButtonHandlers", 1);
        if (sideMenu != null) {
            sideMenu.restoreState(state);
        }
    }

    /**
     * Handler for the back button.
     */
    @Override
    public void onBackPressed() {
        // An open side menu takes the back press first. Handlers are then asked newest first, and
        // the first to return true consumes it.
        if (sideMenu != null && sideMenu.isMenuVisible()) {
            sideMenu.toggleMenu();
        } else {
            for (BackPressHandler h : backHandlers) {
                if (h.handleBackPress()) return;
            }
            super.onBackPressed();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Lets the next showInitialView open the new intent's uri.
        intentOpened = false;
    }

    /**
     * Add a handler to back button clicks.
     *
     * @param handler The handler that will receive back button events.
     */
    public void addBackHandler(BackPressHandler handler) {
        // Removing first keeps each handler in the list only once and moves a re-added one to the
        // front.
        if (backHandlers.remove(handler)) {
        }
        backHandlers.add(0, handler);
    }

    /**
     * Remove a handler from back button clicks.
     *
     * @param handler The handler that no longer will receive back button events.
     */
    public void removeBackHandler(BackPressHandler handler) {
        backHandlers.remove(handler);
    }

    /**
     * Updates the header reference and the active plugins when the back stack changes.
     */
    @Override
    public void onBackStackChanged() {
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(ViewIds.header_container);
        fm.findFragmentById(ViewIds.plugin_container);
        if (fragment instanceof StatusListener) {
            headerListener = (StatusListener) fragment;
        }
        // One id is added per growth, so the list tracks cnt only when it grows one entry at a
        // time. On shrink, ids above cnt are dropped from the top, and a stop watch stops only
        // when no copy of that id remains. Example: [A, B, A] with cnt 1 removes A (another A
        // remains, no stop), then B (stopped).
        int cnt = fm.getBackStackEntryCount();
        String id = fragment.getArguments().getString("se.evrivik.lib.mfr.PluginId");

        // Record the new plugin when the back stack has grown.
        if (cnt > activePluginIds.size()) {
            activePluginIds.add(id);
        } else {
            // Record stop events, possibly for many plugins.
            for (int i = activePluginIds.size() - 1; i >= cnt; --i) {
                String oldId = activePluginIds.remove(i);
                if (!activePluginIds.contains(oldId)) {
                    getTracker().stopWatch(oldId);
                }
            }
        }
        if (StatisticsDatabase.LOGGING_ENABLED) {
            Logger.debug("Statistics: active plugins: " + activePluginIds);
        }
    }

    /**
     * Updates the header status listener whenever a new fragment is opened.
     *
     * @param fragment The newly attached fragment.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        // Pairs a status listener with a header provider in the other container, whichever of the
        // two attaches last, subject to isAdded() on the one already present.
        if (fragment instanceof StatusListener) {
            headerListener = (StatusListener) fragment;
            Fragment page = getSupportFragmentManager().findFragmentById(ViewIds.plugin_container);
            if (page instanceof HeaderProvider && page.isAdded()) {
                ((HeaderProvider) page).setHeaderListener(headerListener);
            }
        } else if (fragment instanceof HeaderProvider) {
            Fragment header = getSupportFragmentManager().findFragmentById(ViewIds.header_container);
            if (header instanceof StatusListener && header.isAdded()) {
                headerListener = (StatusListener) header;
                ((HeaderProvider) fragment).setHeaderListener(headerListener);
            }
        }
    }

    /**
     * Call to deregister a reference to a fragment. This is called by the UI thread when the
     * fragment has been destroyed and detached from the current activity.
     *
     * @param fragment The fragment to forget.
     */
    public void forgetFragment(Fragment fragment) {
        // Only clears the reference if it still points at this fragment, so a late detach does not
        // drop a newer one.
        if (fragment == headerListener) headerListener = null;
    }

    /**
     * Get the task helper fragment of this activity, looking it up on first use.
     *
     * @return The task helper fragment of this activity.
     */
    public TaskHelperFragment getTaskHelper() {
        // Looked up once and cached.
        if (taskHelper == null) {
            taskHelper = TaskHelperFragment.getInstance(getSupportFragmentManager());
        }
        return taskHelper;
    }

    /**
     * Get the stop watch manager instance used to report app, plugin and sub plugin page visits.
     *
     * @return A StopWatchManager instance.
     */
    public StopWatchManager getTracker() {
        return app.getStatsStore();
    }

    /**
     * Get the active fragment or null if this activity hasn't been initialized yet.
     *
     * @return The last attached Android fragment reference, this may not exist during start.
     */
    public StatusListener getHeaderListener() {
        return headerListener;
    }

    /**
     * Start device registering, followed by the push registration when push is supported.
     */
    protected void startRegistration() {
        Scheduler scheduler = Scheduler.getInstance();
        // The device task reports to RegistrationCallback, which loads the plugins on success. The
        // push tasks are added only when the receive permission is granted.
        RegisterDeviceTask task = new RegisterDeviceTask(getApplicationContext());
        task.setListener(new RegistrationCallback(this));
        scheduler.schedule(task);

        if (isPushSupported()) {
            scheduler.schedule(RegistrationManager.getInstance(getApplicationContext()));
            scheduler.schedule(GcmRegistrar.getInstance(getApplicationContext()));
        }
    }

    /**
     * Setup the plugin listener.
     */
    protected void registerPluginListener() {
        app.setPluginListener(new PluginLauncher(this));
    }

    /**
     * Load plugin descriptors from the plugin server.
     */
    void loadPlugins(boolean reload) {
        PluginManager man = app.getPluginManager();
        if (reload) {
            // Clearing first leaves the list empty, so the loading text is shown while the reload
            // runs.
            man.clearPlugins();
        }
        if (man.getPlugins().isEmpty()) {
            emptyLabel.setText(StringResIds.plugins_loading);
            // The label is only made visible over the home screen. With plugins already held, the
            // initial view is shown without waiting for the load.
            if (isHomeHeaderShown()) {
                emptyLabel.setVisibility(View.VISIBLE);
            }
        } else {
            emptyLabel.setVisibility(View.INVISIBLE);
            showInitialView();
        }
        Uri url = Uri.parse(getString(StringResIds.mfr_plugin_url_fmt, app.getBaseUrl(),
                app.getCompanyName()));
        // A load already running for a different url is cancelled; one for the same url is left
        // running.
        if (man.isLoading() && !url.equals(man.getUri())) {
            man.cancelLoading();
        }
        man.loadUri(url);
        man.addLoadCallback(new PluginListListener(this));
    }

    /**
     * Check if the app has permission to receive push notifications from GCM.
     *
     * @return true if the application can register push notifications.
     */
    private boolean isPushSupported() {
        return hasPushPermission(this);
    }

    /**
     * Check if the app has permission to receive push notifications from GCM.
     *
     * @param context The application context.
     * @return true if the application can register push notifications.
     */
    public static boolean hasPushPermission(Context context) {
        boolean hasPermission =
                PackageManager.PERMISSION_GRANTED == context.checkCallingOrSelfPermission("com.google.android.c2dm.permission.RECEIVE");
        return hasPermission;
    }

    /**
     * Check if the app is displaying the home screen or plugin view.
     *
     * @return true if the home screen is visible.
     */
    boolean isHomeHeaderShown() {
        // Before the initial view opens, the home screen is taken as shown.
        return (!initialViewOpened || getSupportFragmentManager().findFragmentById(ViewIds.header_container) instanceof HomeScreenHeaderFragment);
    }

    /**
     * Checks if the app has just been started, in which case it will open up the main app page,
     * otherwise, it checks if a page source is linked to the incoming intent.
     */
    protected void showInitialView() {
        // The home or start screen opens only once; after that, only an unhandled intent can open
        // a view.
        if (initialViewOpened) {
            openFromIntent(getIntent());
        } else {
            // Stays false when there is no default plugin, so the next call tries again.
            initialViewOpened = openInitialScreen();
        }
    }

    /**
     * Open the home screen and if not handled already checks if there's a request or intent to
     * open another page and attempts to open that instead.
     *
     * @return true if the views have been populated.
     */
    protected boolean openInitialScreen() {
        boolean handled = false;
        if (openHomeScreen()) {
            // A plugin named by the intent takes precedence over the start screen.
            if (!openFromIntent(getIntent())) {
                openStartScreen();
            }
            handled = true;
        }
        return handled;
    }

    /**
     * Open the home page if this is supported by the settings.
     *
     * @return true if a homepage fragment was created.
     */
    protected boolean openHomeScreen() {
        PluginInfo defaultPage = app.getPluginManager().getDefaultPlugin();
        boolean handled;
        if (defaultPage != null) {
            handled = true;
            StatisticsEvents.reportPluginStart(defaultPage.getPluginId(), "home_screen");
            app.getPluginListener().launch(defaultPage, new Bundle());
        } else {
            handled = false;
        }
        return handled;
    }

    /**
     * Open the view directly from the currently defined intent. The user can open views directly
     * by clicking on web links from outside the app. This must be done once per startup and the
     * <i>intentOpened</i> flag is used to indicate that the currently defined intent has been
     * handled.
     *
     * @param intent The intent to handle.
     * @return true if the plugin view was fetched successfully from the intent.
     */
    protected boolean openFromIntent(Intent intent) {
        boolean handled = false;
        // Marked as handled before any check, so a failing intent is not retried.
        if (!intentOpened) {
            intentOpened = true;
            // An intent replayed from the recent apps list is not opened again.
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0) {
                Uri intentUrl = intent.getData();
                if (intentUrl != null) {
                    PluginManager manager = app.getPluginManager();
                    PluginInfo info = manager.getPluginForUri(intentUrl);
                    if (info != null) {
                        if (intent.hasExtra("sourceType")) {
                            StatisticsEvents.reportPluginStartFromNotification(info.getPluginId(),
                                    DefaultPushHandler.getSourceType(intent.getExtras()),
                                    DefaultPushHandler.getSourceId(intent.getExtras()));
                        } else {
                            StatisticsEvents.reportPluginStartFromUri(info.getPluginId(), "uri", intentUrl);
                        }
                        Bundle parameters = new Bundle();
                        manager.addUriParameters(intentUrl, parameters);
                        app.getPluginListener().launch(info, parameters);
                        // A matched plugin ends handling, and the forwarded intent is then not
                        // considered.
                        return true;
                    }
                }
                Intent extraIntent = intent.getParcelableExtra("se.evrivik.lib.mfr.Main.ExtraPluginIntent");
                if (extraIntent != null && isLaunchableTarget(extraIntent)) {
                    // Grant flags are stripped so the forwarded intent carries no uri permissions
                    // from this app.
                    extraIntent.setFlags(extraIntent.getFlags()
                            & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
                    startActivity(extraIntent);
                    handled = true;
                }
            }
        }

        return handled;
    }

    /**
     * Check that a forwarded intent resolves to an activity that is either exported or belongs
     * to another package.
     *
     * @param target The intent to start.
     * @return true if the intent may be started.
     */
    private boolean isLaunchableTarget(Intent target) {
        // A null result means no activity resolves, and the intent is refused. A component in this
        // package must also be exported.
        ActivityInfo info = target.resolveActivityInfo(getPackageManager(), 0);
        if (info == null) {
            return false;
        }
        return !getPackageName().equals(info.packageName) || info.exported;
    }

    /**
     * Open the startup view if this is specified in settings.
     *
     * @return true if the startup fragment was created.
     */
    protected boolean openStartScreen() {
        PluginInfo startupPage = app.getPluginManager().getStartupPlugin();
        boolean handled;
        if (startupPage != null) {
            handled = true;
            StatisticsEvents.reportPluginStart(startupPage.getPluginId(), "start_screen");
            app.getPluginListener().launch(startupPage, new Bundle());
        } else {
            handled = false;
        }
        return handled;
    }

    /**
     * Logic to handle configuration switches for the app.
     *
     * @param change Information about the switch.
     * @return Always false.
     */
    @Override
    public boolean onConfigChanged(ConfigChange change) {
        // The toast is shown unless both the old and new build types are Release.
        if (change.getOldBuildType() != BuildType.Release || change.getNewBuildType() != BuildType.Release) {
            String msg =
                    getString(StringResIds.mfr_config_changed_message, change.getOldValue(), change.getNewValue());
            Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
        }
        // Reset so that loadPlugins(true) opens the home screen again through showInitialView.
        initialViewOpened = false;
        FragmentManager fm = getSupportFragmentManager();
        popAllFragments(fm);

        Fragment header = fm.findFragmentById(ViewIds.header_container);
        if (header != null) {
            Fragment body = fm.findFragmentById(ViewIds.plugin_container);
            FragmentTransaction ft = fm.beginTransaction();
            ft.remove(header);
            ft.remove(body);
            ft.commit();
            fm.executePendingTransactions();
        }
        app.getStatsStore().keepOnlyAppStatsWatch();
        FeedbackSettings.getInstance().loadSettings(getApplicationContext());
        loadPlugins(true);

        return false;
    }

    /**
     * Flush all plugin pages from the fragment stack.
     *
     * @param fm The Android FragmentManager to pop the views from.
     */
    public void popAllFragments(FragmentManager fm) {
        while (fm.popBackStackImmediate()) ;
    }

    /**
     * Flush unauthorized plugin pages from the fragment stack.
     *
     * @param fm The Android FragmentManager to pop the views from.
     */
    public void popUnauthorizedFragments(FragmentManager fm) {
        if (DEBUG) {
            Logger.debug("Pop unauthorized fragments from back stack, active plugins: " + activePluginIds);
        }
        if (fm == null) fm = getSupportFragmentManager();
        PluginManager manager = app.getPluginManager();
        // Requires at least one active plugin id; an empty list throws here.
        String pluginId = activePluginIds.get(activePluginIds.size() - 1);
        PluginInfo info = manager.getPluginById(pluginId);
        // Pops while the top plugin is unknown or needs authorisation, re-reading the last id
        // after each pop. Stops when the list empties or nothing more pops.
        while (info == null || !AuthManager.isAuthNotRequired(info)) {
            if (fm.popBackStackImmediate()) {
                if (!activePluginIds.isEmpty()) {
                    if (DEBUG) {
                        Logger.debug("Popped back stack entry for plugin [" + pluginId + "]: " + info
                                + ", active plugins: " + activePluginIds);
                    }
                    pluginId = activePluginIds.get(activePluginIds.size() - 1);
                    info = manager.getPluginById(pluginId);
                } else {
                    if (DEBUG) {
                        Logger.debug("Pop unauthorized fragments done, active plugins: " + activePluginIds);
                    }
                    break;
                }
            } else {
                if (DEBUG) {
                    Logger.debug("Failed to pop unauthorized fragment for plugin [" + pluginId + "]: " + info);
                }
                break;
            }
        }
    }
}
