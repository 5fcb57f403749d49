/*
 * Keeps the device registered with the server URL and company name from the string resources.
 * checkAndRegister compares them with the preference prefix map and the stored values. On a real
 * change, updateRegistration builds a ConfigChange and schedules unregistration from the old
 * server; on success, ServerChangeCallback switches the preference namespace, stores the new
 * values and calls runRegistrationTasks. Registration resets the cached steps and plugins and
 * schedules device registration, the auth report batch and, with push permission, push
 * registration. A successful auth batch then dispatches the ConfigChange on resultCache to
 * listeners that MfrApplication adds.
 */
package se.evrivik.lib.webview;

import android.content.Context;

import se.evrivik.common.util.Dispatcher;
import se.evrivik.common.util.StreamUtils;
import se.evrivik.lib.mfr.auth.AuthReportBatchTask;
import se.evrivik.lib.mfr.plugin.PluginManager;
import se.evrivik.lib.mfr.statistics.StatisticsDatabase;
import se.evrivik.lib.mfr.statistics.StopWatchManager;
import se.evrivik.lib.task.Dependency;
import se.evrivik.lib.task.Scheduler;
import se.evrivik.lib.task.TaskListener;

public class RegistrationManager2
{

  /**
   * Listener hub for ConfigChange events. MfrApplication adds and removes listeners here.
   */
  final Dispatcher resultCache;
  final PreferenceStore prefs;

  public RegistrationManager2 (PreferenceStore prefs)
  {
    resultCache = new Dispatcher();
    this.prefs = prefs;
  }

  public boolean checkAndRegister (Context context)
  {
    boolean registered = false;
    String configUrl = readServerUrl(context);
    String configCompany = readCompanyName(context);
    // True only when this pair is new and another pair was already mapped, meaning the device was
    // set up for a different server or company. On a first install it returns false.
    if (prefs.ensurePrefixMapping(configUrl, configCompany)) {
      // Device is registered to another server.
      updateRegistration(context, configUrl, configCompany);
      registered = true;
    } else {
      // The stored values fall back to the resources, so on a first install they equal the config
      // and the branch below writes them, including the build type. When they differ, nothing is
      // written or scheduled here.
      String storedUrl = getStoredServerUrl(context);
      String storedCompany = getStoredCompanyName(context);
      if (configUrl.equals(storedUrl) && configCompany.equals(storedCompany)) {
        // Registration info up-to-date.
        prefs.putString(PREF_TAG_SERVER_URL, configUrl);
        prefs.putString(PREF_TAG_COMPANY_NAME, configCompany);
        prefs.putString(PREF_TAG_BUILD_TYPE, getBuildType().name());
      }
    }
    // Reports only whether updateRegistration was called.
    return (registered);
  }

  public Dispatcher getResultCache ()
  {
    return (resultCache);
  }

  private String readServerUrl (Context context)
  {
    String value = context.getString(StringResIds.mfr_server_base_url);
    return (value);
  }

  private String readCompanyName (Context context)
  {
    String value = context.getString(StringResIds.mfr_company_name);
    return (value);
  }

  public String getStoredServerUrl (Context context)
  {
    String business = readServerUrl(context);
    // Read from the current preference namespace, or taken from the resource when nothing is
    // stored yet.
    String url = prefs.getString(PREF_TAG_SERVER_URL, business);
    return (url);
  }

  public String getStoredCompanyName (Context context)
  {
    String defvalue = readCompanyName(context);
    String business = prefs.getString(PREF_TAG_COMPANY_NAME, defvalue);
    return (business);
  }

  private BuildType getBuildType ()
  {
    // Always Release, so the old and new build types in a ConfigChange differ only if Debug was
    // stored earlier.
    BuildType type = BuildType.Release;
    return (type);
  }

  private void resetPlugins (Context context)
  {
    // Assumes the application context is an MfrApplication.
    MfrApplication app = (MfrApplication) context.getApplicationContext();
    PluginManager pm = app.getPluginManager();
    pm.cancelLoading();
    pm.clearPlugins();
  }

  protected void runUnregistrationTasks (
      Context context, TaskListener listener)
  {
    Scheduler scheduler = Scheduler.getInstance();
    // Shared by the statistics sync and UnregisterDeviceTask. It is completed either by
    // StatisticsListener after the send or right away when sending is off, so unregistration does
    // not wait on a sync that was never scheduled.
    Dependency dependency = new Dependency();
    // Synchronize statistics reports using a Dependency.
    StatisticsDatabase stats = ((MfrApplication) context.getApplicationContext()).getStatsCollector();
    if (stats.isSendingEnabled() != false) {
      StatisticsSyncTask statsSync = new StatisticsSyncTask(stats, dependency);
      scheduler.schedule(statsSync);
    } else {
      // With sending off, pending events are discarded instead of sent, and only the app stats
      // stop watch is kept, as StatisticsListener also does after a send.
      stats.deleteUnreportedEvents();
      StopWatchManager sm = StopWatchManager.getInstance(MfrApplication.getInstance());
      sm.keepOnlyAppStatsWatch();
      dependency.markComplete(scheduler);
    }
    DeviceUnregistration.getInstance().reset();
    // Push unregistration is reset and scheduled only with push permission.
    if (MainActivity.hasPushPermission(context) != false) {
      PushUnregistration.getInstance().reset();
      GcmUnregistrar unregistrar = GcmUnregistrar.getInstance(context);
      scheduler.schedule(unregistrar);
    }
    // Create device unregistration task.
    UnregisterDeviceTask task = new UnregisterDeviceTask(context, dependency);
    // This listener, a ServerChangeCallback from updateRegistration, hears only the device
    // unregistration result, not the statistics or GCM tasks.
    task.setListener(listener);
    scheduler.schedule(task);
  }

  /**
   * Clears caches and plugins and schedules the registration tasks.
   *
   * @param context a context. Must not be null.
   */
  protected void runRegistrationTasks (Context context, ConfigChange change)
  {
    Scheduler scheduler = Scheduler.getInstance();
    // Clear caches.
    DeviceRegistration.getInstance().reset();
    AuthReport.getInstance().reset();
    if (MainActivity.hasPushPermission(context) != false) {
      PushToken.getInstance().reset();
      PushRegistration.getInstance().reset();
    }
    // Clear plugins.
    resetPlugins(context);
    // Device registration and then the auth batch are scheduled. Only the auth batch gets a
    // listener, so the ConfigChange is dispatched after auth succeeds.
    RegisterDeviceTask registerDevice = new RegisterDeviceTask(context);
    scheduler.schedule(registerDevice);
    // Start auth task.
    AuthReportBatchTask task = new AuthReportBatchTask(context);
    task.setListener(new RegistrationCallback2(this, change));
    scheduler.schedule(task);
    // Permission is checked again here. The push token and registration were reset above under the
    // same test.
    if (MainActivity.hasPushPermission(context) != false) {
      RegistrationManager rm = RegistrationManager.getInstance(context);
      scheduler.schedule(rm);
      GcmRegistrar gcm = GcmRegistrar.getInstance(context);
      scheduler.schedule(gcm);
    }
  }

  public void updateRegistration (Context context, String serverUrl, String companyName)
  {
    String oldServerUrl = getStoredServerUrl(context);
    String oldCompanyName = getStoredCompanyName(context);
    // A change in either the URL or the company triggers re-registration. Equal values do nothing.
    if (!StreamUtils.areEqual(oldServerUrl, serverUrl)
        || !StreamUtils.areEqual(oldCompanyName, companyName)) {
      BuildType newBuildType = getBuildType();
      // Defaults to Release when no build type is stored. valueOf throws IllegalArgumentException
      // for a stored name other than Debug or Release.
      String oldBuildTypeStr = prefs.getString(PREF_TAG_BUILD_TYPE, BuildType.Release.name());
      BuildType oldBuildType = BuildType.valueOf(oldBuildTypeStr);
      final ConfigChange change = new ConfigChange(
        oldServerUrl, serverUrl,
        oldCompanyName, companyName,
        oldBuildType, newBuildType);
      // Nothing is stored here. The new values are saved only after unregistration succeeds, in
      // ServerChangeCallback, so a failed unregistration leaves the old values in place.
      runUnregistrationTasks(context, new ServerChangeCallback(
          this, serverUrl, companyName, newBuildType, context, change));
    }
  }

  /**
   * These keys pass through PreferenceStore prefixing, so each server and company namespace keeps
   * its own values. ServerChangeCallback repeats these strings, and the two copies must match.
   */
  private static final String PREF_TAG_SERVER_URL = "se.lib.evrivik.mfr.MfrConfig.ServerBaseUrl";
  private static final String PREF_TAG_COMPANY_NAME = "se.lib.evrivik.mfr.MfrConfig.CompanyName";
  private static final String PREF_TAG_BUILD_TYPE = "se.lib.evrivik.mfr.MfrConfig.BuildType";
}
