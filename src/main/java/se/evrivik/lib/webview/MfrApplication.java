/*
 * Process-wide application object that builds and owns the shared services: preferences,
 * registration, HTTP cache, cookie handler, connection header helper, plugin registry and manager,
 * auth manager, request queue, statistics, and an optional side menu and message presenter.
 * onCreate builds them in a fixed order because later services take earlier ones, and other code
 * reaches them through the static getInstance and the getters. Subclasses customize it by
 * overriding the protected create and add hooks and the feature flags, which default to false
 * except isDefaultEnabled. The WebView URLs that CookieStore has accessed are kept across runs in
 * preferences as a comma-joined list of Base64 strings.
 */
package se.evrivik.lib.webview;

import android.app.Application;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.CookieSyncManager;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.CookieHandler;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import se.evrivik.common.event.ConfigChangeListener;
import se.evrivik.common.util.Dispatcher;
import se.evrivik.lib.mfr.auth.AuthManager;
import se.evrivik.lib.mfr.messages.MessagePresenter;
import se.evrivik.lib.mfr.plugin.DefaultInternalPluginLookup;
import se.evrivik.lib.mfr.plugin.MfrAuthPluginLookup;
import se.evrivik.lib.mfr.plugin.PluginCallback;
import se.evrivik.lib.mfr.plugin.PluginFactory;
import se.evrivik.lib.mfr.plugin.PluginInfo;
import se.evrivik.lib.mfr.plugin.PluginManager;
import se.evrivik.lib.mfr.registration.RegistrationTask;
import se.evrivik.lib.mfr.statistics.StatisticsDatabase;
import se.evrivik.lib.mfr.statistics.StopWatchManager;
import se.evrivik.lib.http.cache.CookieDatabase;
import se.evrivik.lib.http.cache.CookieStorage;
import se.evrivik.lib.http.cache.CookieStore;
import se.evrivik.lib.http.cache.HttpCache;
import se.evrivik.lib.util.http.StoreCookieHandler;
import se.evrivik.lib.json.JsonFactory;
import se.evrivik.lib.util.log.Logger;

public class MfrApplication extends Application {

  /**
   * Set in onCreate, so it is null until the application has been created.
   */
  private static MfrApplication instance;
  /**
   * Static and shared. onCreate hands it to configureParams, which adds nothing by default.
   */
  private static final HashMap parameters = new HashMap();
  private SideMenuController sideMenu;
  private PreferenceStore preferences;
  private RegistrationManager2 registrationManager;
  private CompanyHeaderConnection connectionHelper;
  private AuthManager authManager;
  private Dispatcher requestQueue;
  private MessagePresenter messagePresenter;
  private PluginFactory pluginRegistry;
  private PluginManager pluginManager;
  private PluginCallback pluginListener;
  private StatisticsDatabase statsCollector;
  private StopWatchManager statsStore;
  /**
   * Activity used for back navigation. It is set by setNavigator and read by PopCommandTask.
   */
  MainActivity navigator;

  @Override
  public void onCreate ()
  {
    super.onCreate();
    // Set first, so getInstance already returns this object while the steps below run.
    instance = this;
    preferences = createPreferences();
    // Must follow createPreferences, because the manager is built on the preferences field.
    // Swapping these two lines would hand it null.
    registrationManager = createRegistrationManager();
    initHttpCache();
    installCookieHandler();
    // Setup service and helpers.
    initConnectionHelper();
    // The registry is built before the manager, which takes it. The connection helper set just
    // above is passed to the manager as well.
    initPlugins();
    initPluginManager();
    initAuthManager();
    initRequestQueue();
    initStatistics();
    // Create optional local data store.
    if (usesSideMenu()) {
      sideMenu = createSideMenu(this);
    }
    // Create optional remote message manager.
    if (usesMessageBadge() || usesMessageBox()) {
      messagePresenter = createMessagePresenter(this);
    }
    // Configure parameters and options.
    configureParams(parameters);
    // Runs last. It reads the preferences store to restore the accessed URLs into CookieStore.
    initWebServices();
  }

  /**
   * Closes the HTTP cache, then saves CookieStore's accessed URLs so the next initWebServices can
   * restore them.
   */
  public void shutdownServices ()
  {
    closeHttpCache();
    saveAccessedUrls();
  }

  /**
   * Gets a reference to the Application instance.
   *
   * @return an application instance.
   */
  public static MfrApplication getInstance ()
  {
    return instance;
  }

  public void setNavigator (MainActivity act)
  {
    navigator = act;
  }

  public void navigateBack ()
  {
    // Does nothing without a navigator. Otherwise the pop is posted to the calling thread's Looper
    // and runs after the caller returns, so this must be called on a thread with a Looper, such as
    // the main thread.
    if (navigator != null) {
      new Handler().post(new PopCommandTask(this));
    }
  }

  /**
   * Hook for subclasses to fill the shared parameters map. It runs near the end of onCreate, after
   * every service except the web services exists.
   */
  protected void configureParams (Map params)
  {
  }
  
  private void initConnectionHelper ()
  {
    connectionHelper = createConnectionHelper();
  }

  protected CompanyHeaderConnection createConnectionHelper ()
  {
    // Returns the process singleton, so overriding this is how a subclass supplies another helper.
    return (CompanyHeaderConnection.getInstance(this));
  }
  
  private void installCookieHandler ()
  {
    CookieStorage store = createCookieStorage();
    if (store != null) {
      CookieHandler db = CookieHandler.getDefault();
      // Replaces the default handler only when it is not already store-backed, so a second call
      // keeps the existing store. A null store installs nothing, and getCookieStorage then returns
      // null.
      if (!(db instanceof StoreCookieHandler)
          || !(((StoreCookieHandler) db).getStore() instanceof CookieStorage)) {
        CookieHandler.setDefault(new StoreCookieHandler(store, null));
        Logger.info("Installed custom cookie handler.");
      }
    }
  }

  protected CookieStorage createCookieStorage ()
  {
    // Cookies persist in a database opened under the name net_context.
    return (new CookieDatabase(this, "net_context"));
  }

  /**
   * Returns the store only while the default CookieHandler is a StoreCookieHandler over a
   * CookieStorage. If the handler was never installed or has been replaced, it logs a warning and
   * returns null.
   */
  public CookieStorage getCookieStorage ()
  {
    CookieStorage context = null;
    CookieHandler db = CookieHandler.getDefault();
    if ((db instanceof StoreCookieHandler)
        && (((StoreCookieHandler) db).getStore() instanceof CookieStorage)) {
      context = (CookieStorage) ((StoreCookieHandler) db).getStore();
    } else {
      Logger.warn("Custom cookie handler was not installed.");
    }
    return (context);
  }
  
  protected void initWebServices ()
  {
    // Make sure WebKit sync manager is running. 
    CookieSyncManager.createInstance(this);
    // Restores the saved URL set into CookieStore before CookieStore.initialize runs.
    restoreAccessedUrls();
    CookieStore.initialize();
  }

  protected void initHttpCache ()
  {
    try {
      // The cache size is 10 * 1024 * 1024 = 10,485,760 bytes, under the name http. An IOException
      // is only printed and startup continues.
      HttpCache.install(getApplicationContext(), "http", 10 * 1024 * 1024);
    } catch (IOException io) {
      io.printStackTrace();
    }
  }
  
  protected void closeHttpCache ()
  {
    HttpCache.close();
  }
  
  private void initPlugins ()
  {
    // Create plugin registry with default and/or override registries added.
    pluginRegistry = createPluginRegistry();

    List registries = new ArrayList();
    addDefaultPlugins(registries);
    pluginRegistry.setInternalPluginLookups(registries);

    // A fresh list is used so the default lookups are not handed to setAuthPluginLookups as well.
    registries = new ArrayList();
    addOptionalPlugins(registries);
    pluginRegistry.setAuthPluginLookups(registries);
  }
  
  /**
   * Override to change the internal lookups. Calling super keeps DefaultInternalPluginLookup in
   * the list.
   */
  protected void addDefaultPlugins (List registries)
  {
    registries.add(new DefaultInternalPluginLookup());
  }

  /**
   * Fills the auth lookup list. The default adds MfrAuthPluginLookup.
   */
  protected void addOptionalPlugins (List registries)
  {
    registries.add(new MfrAuthPluginLookup());
  }

  private void initPluginManager ()
  {
    pluginManager = createPluginManager(pluginRegistry);
  }
  
  protected PluginManager createPluginManager (JsonFactory registry)
  {
    // Takes connectionHelper from the field, so initConnectionHelper must run first or the manager
    // gets null.
    PluginManager mgr = new PluginManager(registry, connectionHelper);
    return (mgr);
  }
  
  protected PluginFactory createPluginRegistry ()
  {
    PluginFactory r = new PluginFactory(getApplicationContext());
    return (r);
  }
  
  protected void initAuthManager ()
  {
    authManager = new AuthManager(this);
  }

  protected void initRequestQueue ()
  {
    requestQueue = new Dispatcher(new RegistrationTask(this));
  }

  protected void initStatistics ()
  {
    statsCollector = createStatsCollector();
    statsStore = createStatsStore();
  }

  protected StatisticsDatabase createStatsCollector ()
  {
    // Returns the shared StatisticsDatabase instance rather than creating a new one.
    StatisticsDatabase stats = StatisticsDatabase.getInstance(this);
    return (stats);
  }

  protected StopWatchManager createStatsStore ()
  {
    StopWatchManager sm = StopWatchManager.getInstance(this);
    return (sm);
  }

  protected PreferenceStore createPreferences ()
  {
    PreferenceStore ps = new PreferenceStore(this);
    return (ps);
  }

  public PreferenceStore getPreferences ()
  {
    return (preferences);
  }

  protected RegistrationManager2 createRegistrationManager ()
  {
    RegistrationManager2 rm = new RegistrationManager2(preferences);
    return (rm);
  }

  public RegistrationManager2 getRegistrationManager ()
  {
    return (registrationManager);
  }

  public void registerListener (ConfigChangeListener listener)
  {
    // Listeners go on the registration manager's dispatcher, which RegistrationCallback2 fires
    // with the ConfigChange after a successful re-registration.
    registrationManager.getResultCache().addListener(listener);
  }
  
  public void unregisterListener (ConfigChangeListener listener)
  {
    registrationManager.getResultCache().removeListener(listener);
  }

  public String getBaseUrl ()
  {
    // Falls back to the string resource when no URL has been stored in the current preference
    // namespace.
    String url = registrationManager.getStoredServerUrl(this);
    return (url);
  }

  public String getCompanyName ()
  {
    String name = registrationManager.getStoredCompanyName(this);
    return (name);
  }
  
  public void registerDevice (String serverUrl, String companyName)
  {
    // Does nothing if both values equal the stored ones. Otherwise it starts unregistering from
    // the old server, and registration with the new one follows on success.
    registrationManager.updateRegistration(this, serverUrl, companyName);
  }

  public CompanyHeaderConnection getConnectionHelper ()
  {
    return (connectionHelper);
  }
  
  public PluginFactory getPluginRegistry ()
  {
    return (pluginRegistry);
  }
  
  public PluginManager getPluginManager ()
  {
    return (pluginManager);
  }

  public PluginInfo getPlugin (String pluginId)
  {
    // Needs onCreate to have run, since pluginManager is built there.
    return (pluginManager.getPluginById(pluginId));
  }
  
  public PluginInfo getPluginByClass (Class pluginClass)
  {
    return (pluginManager.getPluginByClass(pluginClass));
  }
  
  public void setPluginListener (PluginCallback callback)
  {
    this.pluginListener = callback;
  }

  public PluginCallback getPluginListener ()
  {
    return (pluginListener);
  }

  public AuthManager getAuthManager ()
  {
    return (authManager);
  }
  
  /**
   * Gets the global request queue.
   * 
   * @return a queue instance. Never null.
   */
  public Dispatcher getRequestQueue ()
  {
    return (requestQueue);
  }
  
  public StatisticsDatabase getStatsCollector ()
  {
    return (statsCollector);
  }
  
  public StopWatchManager getStatsStore ()
  {
    return (statsStore);
  }

  public boolean usesSideMenu ()
  {
    // Feature flags for subclasses. onCreate reads usesSideMenu, usesMessageBadge and
    // usesMessageBox to decide whether to build the optional parts.
    return (false);
  }

  public boolean isDefaultEnabled ()
  {
    return (true);
  }

  public boolean isDisabledByDefault ()
  {
    return (false);
  }

  public boolean usesMessageBox ()
  {
    return (false);
  }

  public boolean usesMessageBadge ()
  {
    return (false);
  }

  public SideMenuController getSideMenu ()
  {
    return (sideMenu);
  }
  
  protected SideMenuController createSideMenu (MfrApplication app)
  {
    SideMenuController ds = new SideMenuController(app);
    return (ds);
  }

  public MessagePresenter getMessagePresenter ()
  {
    return (messagePresenter);
  }
  
  protected MessagePresenter createMessagePresenter (MfrApplication app)
  {
    MessagePresenter rm = new MessagePresenter(app);
    return (rm);
  }

  private void restoreAccessedUrls ()
  {
    // The empty default splits into no fields, so a first run restores nothing.
    String encoded = preferences.getString(PREF_TAG_ACCESSED_URLS, "");
    String[] fields = TextUtils.split(encoded, ",");
    try {
      for (String item : fields) {
        // Each field is the Base64 form of a URL's UTF-8 bytes, as written by saveAccessedUrls.
        // Base64 uses only letters, digits, plus, slash and equals, so a URL that contains a comma
        // still survives the comma split.
        String url = new String(Base64.decode(item, Base64.NO_WRAP), "UTF-8");
        CookieStore.addAccessedUrl(url);
      }
    } catch (UnsupportedEncodingException e) {
      Logger.error("UTF-8 not supported!?", e);
    }
  }

  private void saveAccessedUrls ()
  {
    // A set, so duplicate URLs collapse and the stored order is not fixed.
    Set fields = new HashSet();
    try {
      for (String item : (Set<String>) CookieStore.getAccessedUrls()) {
        // Encode URLs so that commas in them don't clash with the field separator.
        item = Base64.encodeToString(item.getBytes("UTF-8"), Base64.NO_WRAP);
        fields.add(item);
      }
    } catch (UnsupportedEncodingException e) {
      Logger.error("UTF-8 not supported!?", e);
    }
    // An empty set stores an empty string, which restoreAccessedUrls reads as no URLs.
    String encoded = TextUtils.join(",", fields);
    preferences.putString(PREF_TAG_ACCESSED_URLS, encoded);
  }

  /**
   * Written through PreferenceStore, so this key gets the current server and company prefix, and
   * each registration keeps its own URL set.
   */
  private static final String PREF_TAG_ACCESSED_URLS = "AccessedWebViewUrls";
}
