/*
 * Completes a server or company change once device unregistration succeeds. It switches
 * PreferenceStore to the new pair's namespace, stores the URL, company and build type there, and
 * starts registration with the same ConfigChange. On failure it only logs, so the old namespace
 * and values stay in place.
 */
package se.evrivik.lib.webview;

import android.content.Context;

import se.evrivik.lib.util.log.Logger;
import se.evrivik.lib.task.TaskListener;

class ServerChangeCallback implements TaskListener
{

  final RegistrationManager2 registrar;
  final String serverUrl;
  final String companyName;
  final BuildType buildType;
  final Context context;
  final ConfigChange change;

  ServerChangeCallback (RegistrationManager2 registrar, String serverUrl, String companyName,
      BuildType buildType, Context context, ConfigChange change)
  {
    this.registrar = registrar;
    this.serverUrl = serverUrl;
    this.companyName = companyName;
    this.buildType = buildType;
    this.context = context;
    this.change = change;
  }

  @Override
  public void onFailure ()
  {
    Logger.error("Device unregistration failed!");
  }

  @Override
  public void onSuccess ()
  {
    // The switch comes first, so the three values below are written under the new pair's prefix
    // rather than the old one.
    registrar.prefs.switchPrefix(serverUrl, companyName);
    registrar.prefs.putString(PREF_TAG_SERVER_URL, serverUrl);
    registrar.prefs.putString(PREF_TAG_COMPANY_NAME, companyName);
    registrar.prefs.putString(PREF_TAG_BUILD_TYPE, buildType.name());
    registrar.runRegistrationTasks(context, change);
  }

  private static final String PREF_TAG_SERVER_URL = "se.lib.evrivik.mfr.MfrConfig.ServerBaseUrl";
  private static final String PREF_TAG_COMPANY_NAME = "se.lib.evrivik.mfr.MfrConfig.CompanyName";
  private static final String PREF_TAG_BUILD_TYPE = "se.lib.evrivik.mfr.MfrConfig.BuildType";
}
